/*
 * A quantity stepper that inflates a layout holding minus and plus buttons and a number box. It
 * reads minimum, maximum and step from XML attributes. Button clicks add or subtract the step, and
 * the box text is clamped into the range whenever the box loses focus or its text changes while
 * unfocused. Each button step is reported to an optional listener. Attributes must be read before
 * init, because init writes the minimum into the box.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cyvidex.o2o.R;

public class AddAndSubNumberView extends RelativeLayout implements View.OnClickListener {

    /**
     * Used in place of empty text, both when clamping and when stepping; it is written without
     * regard to the range.
     */
    private static int DEFAULT_VALUE = 1;
    private Button mBtnAdd, mBtnSub;// 增加和减少按钮
    private EditText mEditText;// 数量输入框
    private int maxNumber;//最大数量
    private int minNumber;//最小数量
    private int unit;//单位数量
    private OnValueChangeListener changeListener;//选择变化监听器
    private View root;

    /**
     * Reads no attributes, so the minimum, maximum and step stay zero until the setters are
     * called.
     */
    public AddAndSubNumberView(Context context) {
        super(context);
        init(context);
    }

    public AddAndSubNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        init(context);
    }

    public AddAndSubNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        init(context);
    }

    private void initAttrs(Context context, @Nullable AttributeSet attrs) {
        // Reads indices 0, 1 and 2 of the styleable; missing values default to 0,
        // Integer.MAX_VALUE and 1.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AddAndSubNumberView, 0, 0);
        // 样式属性索引：0 最小数量，1 最大数量，2 单位数量
        minNumber = ta.getInt(0, 0);
        maxNumber = ta.getInt(1, Integer.MAX_VALUE);
        unit = ta.getInt(2,1);
        ta.recycle();
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so root is what the listener
        // receives.
        root = inflater.inflate(R.layout.view_add_and_sub_number, this, true);
        mBtnAdd = root.findViewById(R.id.btn_add);
        mBtnSub = root.findViewById(R.id.btn_sub);
        mEditText = root.findViewById(R.id.edit_number);
        mEditText.setCursorVisible(true);
        mEditText.setEnabled(true);
        mEditText.setCursorVisible(false);
        // The text watcher is not attached yet, so this initial value is not clamped.
        mEditText.setText(String.valueOf(minNumber));

        initListener();
    }

    /**
     * 给ui组件装载事件
     */
    private void initListener() {
        mBtnSub.setOnClickListener(this);
        mBtnAdd.setOnClickListener(this);
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clamps only when the user leaves the box, so typing is not interrupted.
                if (!hasFocus) {
                    checkLeagal(mEditText.getText().toString());
                }
            }
        });
        // 数量变化改变
        mEditText.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Clamps programmatic setText calls at once. Each correcting setText fires this
                // watcher again, which stops once the text is in range.
                if (!mEditText.isFocused()) {
                    // 如果焦点是未聚集在该编辑框上则进行输入文本的合法性判断
                    checkLeagal(editable.toString());
                }
            }
        });
    }

    /**
     * Changing the range does not re-check the current text.
     */
    public void setMinNumber(int min){
        this.minNumber=min;
    }
    public int getMinNumber(){
        return minNumber;
    }
    public void setMaxNumber(int max){
        this.maxNumber=max;
    }
    public int getMaxNumber(){
        return maxNumber;
    }
    public int getNumber() {
        String s = mEditText.getText().toString();
        // Throws NumberFormatException on empty text.
        return Integer.parseInt(s);
    }
    public void setNumber(int value) {
        String s=String.valueOf(value);
        // Clamped by the watcher only while the box is unfocused.
        mEditText.setText(s);
    }
    public void setUnit(int unit){
        this.unit=unit;
    }
    public int getUnit(){
        return unit;
    }
    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.changeListener = listener;
    }
    /**
     * 输入文本的合法性判断
     */
    private void checkLeagal(CharSequence c) {

        // Integer.parseInt throws on text that is not an integer. Example: with max 10, "12"
        // becomes "10"; empty text becomes "1", which the watcher then re-checks if the box is
        // unfocused.
        if (TextUtils.isEmpty(c.toString())) {
            mEditText.setText(String.valueOf(DEFAULT_VALUE));
        } else if (Integer.parseInt(c.toString()) > maxNumber) {
            mEditText.setText(String.valueOf(maxNumber));
        } else if (Integer.parseInt(c.toString()) < minNumber) {
            mEditText.setText(String.valueOf(minNumber));
        }
    }

    // 自定义控制选择变化按钮点击事件监听接口
    public interface OnValueChangeListener {
        void onchange(View view, int value);
    }

    @Override
    public void onClick(View view) {
        String number = mEditText.getText().toString();
        // Empty text is treated as 1 before stepping.
        int i = TextUtils.isEmpty(number) ? DEFAULT_VALUE : Integer.parseInt(number);

        switch (view.getId()) {
            case R.id.btn_sub:
                // Example: text "3", step 2, min 2 gives 1, which is clamped to "2", so the
                // listener receives 2.
                i = i - unit;
                mEditText.setText(String.valueOf(i));
                checkLeagal(String.valueOf(i));
                if (changeListener != null) {
                    // When the box is not focused, the watcher already clamps the text during
                    // setText, so the listener gets the clamped value. When it is focused,
                    // checkLeagal clamps the text before the listener runs.
                    changeListener.onchange(root, Integer.valueOf(mEditText.getText().toString()));
                }
                break;
            case R.id.btn_add:
                i = i +unit;
                mEditText.setText(String.valueOf(i));
                checkLeagal(String.valueOf(i));
                if (changeListener != null) {
                    changeListener.onchange(root, Integer.valueOf(mEditText.getText().toString()));
                }
                break;
            default:
                break;
        }
        // Runs after the switch for every clicked view, repeating the check on the unclamped step
        // result.
        checkLeagal(String.valueOf(i));
    }
}
