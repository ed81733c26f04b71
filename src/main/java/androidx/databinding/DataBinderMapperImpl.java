/*
 * The entry point that DataBindingUtil loads by this name; the data binding compiler generates it
 * in every app. It chains the app's own mapper, com.example.abcgrammar.DataBinderMapperImpl.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.example.abcgrammar.DataBinderMapperImpl());
  }
}
