/*
 * Editing screen for a position description that returns the text to the caller. A text watcher
 * keeps a "length/1000" counter current after every edit. Submit returns the trimmed text under
 * "msg" with RESULT_OK and closes. The return icon closes without calling setResult.
 */
package com.cyvidex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvidex.o2o.R;

public class PositionDescriptionActivity extends BaseActivity {
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.tv_detail_num)
    TextView tvDetailNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_description);
        ButterKnife.bind(this);


        etDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts the untrimmed text, e.g. "ab " shows 3/1000 though "ab" is returned.
                tvDetailNum.setText(editable.toString().length() + "/1000");
            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                Intent intent = new Intent();
                // Trimmed on submit, so whitespace-only input returns an empty string.
                intent.putExtra("msg",etDetail.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.iv_return:
                // No setResult call, so the caller receives the default result with no data.
                finish();

                break;
        }
    }
}
