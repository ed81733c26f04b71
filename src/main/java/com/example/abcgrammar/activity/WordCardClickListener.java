/*
 * Opens the word card screen for a tapped search result, passing the result's id and word through
 * navigation arguments.
 */
package com.example.abcgrammar.activity;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.example.abcgrammar.activity.network.WordSearchItem;
import com.tiantianbdc.word.R;

public final class WordCardClickListener implements View.OnClickListener {
    public final WordSearchItem item;
    public final WordSearchFragment fragment;

    public WordCardClickListener(WordSearchItem item, WordSearchFragment fragment) {
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Integer wordId = item.getWordId();
        // A result without a word id ignores the tap.
        if (wordId != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("wordId", wordId);
            String word = item.getWord();
            // A null word becomes "", so the target always finds a string. For id 42 with a null
            // word, the bundle holds wordId=42 and word="".
            bundle.putString("word", word == null ? "" : word);
            NavHostFragment.findNavController(fragment).navigate(R.id.action_wordSearchFragment_to_wordCardViewFragment, bundle, null);
        }
    }
}
