/*
 * Wraps a suggestion list under a text field. The caller sets the layout, then the list view id,
 * then the adapter, and attaches an EditText whose finished text changes are forwarded to a
 * listener.
 */
package com.cyvidex.o2o.appview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.raltedex.library.view.SDAppView;

/**
 * Suggestion list under an EditText: reports each text change and shows the adapter it is given.
 */
public class InputSuggestionView extends SDAppView {

    private ListView listView;
    private InputSuggestionView_TextChangedListener mListenerTextChanged;

    public InputSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewResId(int layoutId) {
        setContentView(layoutId);
    }

    public void setListViewId(int id) {
        // Has to follow setViewResId, since the id is looked up in the inflated content.
        listView = find(id);
    }

    public void setEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is read at each change, so one set later still receives changes;
                // with none set, changes are ignored.
                if (mListenerTextChanged != null) mListenerTextChanged.afterTextChanged(s);
            }
        });
    }

    public void setmListenerTextChanged(InputSuggestionView_TextChangedListener l) {
        mListenerTextChanged = l;
    }

    public void setAdapter(BaseAdapter adapter) {
        // Needs setListViewId first, because listView is null until then.
        listView.setAdapter(adapter);
    }

    public interface InputSuggestionView_TextChangedListener {
        void afterTextChanged(Editable s);
    }
}
