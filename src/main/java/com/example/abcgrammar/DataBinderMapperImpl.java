/*
 * Links four layouts to their generated binding classes. getDataBinder turns an app layout
 * resource ID into a small internal code, switches on that code, and builds a binding only if the
 * root view's tag names the matching layout. getLayoutId goes the other way, from tag to resource
 * ID. The two lookup tables must stay in step with each other. collectDependencies adds the
 * base-adapters mapper to the lookup chain.
 */
package com.example.abcgrammar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.abcgrammar.databinding.ActivityForgetPasswordBindingImpl;
import com.example.abcgrammar.databinding.ActivityLoginBindingImpl;
import com.example.abcgrammar.databinding.ActivityRegisterBindingImpl;
import com.example.abcgrammar.databinding.FragmentAbcBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal codes start at 1 because SparseIntArray.get returns 0 for a missing key. A code
   * of 0 therefore means the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYREGISTER = 3;

  private static final int LAYOUT_FRAGMENTABC = 4;

  /**
   * The capacity of 4 matches the four layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tiantianbdc.word.R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tiantianbdc.word.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tiantianbdc.word.R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tiantianbdc.word.R.layout.fragment_abc, LAYOUT_FRAGMENTABC);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource ID not in the table gives 0, skips the whole block and ends in the null return
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag picks the layout variant. For activity_login, only the tag
      // "layout/activity_login_0" produces ActivityLoginBindingImpl. Any other non-null tag falls
      // through to the IllegalArgumentException, and a missing tag throws first.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABC: {
          if ("layout/fragment_abc_0".equals(tag)) {
            return new FragmentAbcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_abc is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts that this mapper does not know.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // There is no per-layout case in this overload. Even a known layout whose first view has a tag
    // ends in null; only the missing-tag check can throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag is treated like an unknown one: 0 means no layout.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_abc_0" returns R.layout.fragment_abc. Any unlisted tag misses
    // the map and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all"; every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // This is the single dependency, matching the capacity of 1 above.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Being a nested static holder, its table is built only the first time convertBrIdToString
   * touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * These keys are the same tag strings that getDataBinder compares against. Renaming a layout
   * means changing both places together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_forget_password_0", com.tiantianbdc.word.R.layout.activity_forget_password);
      sKeys.put("layout/activity_login_0", com.tiantianbdc.word.R.layout.activity_login);
      sKeys.put("layout/activity_register_0", com.tiantianbdc.word.R.layout.activity_register);
      sKeys.put("layout/fragment_abc_0", com.tiantianbdc.word.R.layout.fragment_abc);
    }
  }
}
