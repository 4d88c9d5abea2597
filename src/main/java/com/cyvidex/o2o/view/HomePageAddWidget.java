/*
 * Works as a quantity stepper for one dish. The add button's animation-stop callback raises a
 * count and the minus icon lowers it. Each change is written into the bound DishBean as its cart
 * number and reported to the OnAddClick listener. setData must run before any tap, because both
 * handlers write into dishBean. When the count crosses between zero and one, the minus icon and
 * count label slide out of or back into the add button's position, and setIsCircle decides whether
 * the add button expands again after they slide back in.
 */
package com.cyvidex.o2o.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.cyvidex.o2o.R;
import com.cyvidex.o2o.bean.DishBean;

public class HomePageAddWidget extends FrameLayout {


    /**
     * When true, the end of subAnim calls addbutton.expendAnim; the add button itself receives the
     * inverted value.
     */
    private boolean circle_anim = false;
    private boolean sub_anim;
    private AddButton addbutton;
    private View sub;
    private TextView tv_count;
    private int count;
    private DishBean dishBean;


    public void setIsCircle(boolean isCircle){
        this.circle_anim = isCircle;
        addbutton.setCircleBoolean(!isCircle);
        invalidate();
    }

    /**
     * Runs only when the count drops from 1 to 0. It slides the minus icon and the label from
     * their own positions to the add button's left edge over 300 ms, spinning them -360 degrees
     * and fading alpha from 1 to 0.
     */
    private void subAnim(){
        ViewAnimator.animate(sub).translationX(0,addbutton.getLeft() - sub.getLeft()).rotation(-360).alpha(1,0).duration(300).interpolator(new AccelerateInterpolator())
                .andAnimate(tv_count).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                if (circle_anim) addbutton.expendAnim();
            }
        }).translationX(0,addbutton.getLeft() - tv_count.getLeft()).rotation(-360).alpha(1,0).interpolator(new AccelerateInterpolator()).duration(300).start();
    }

    /**
     * The two-argument constructor inflates the layout and binds the child views.
     */
    public HomePageAddWidget(@NonNull Context context) {
        this(context, null);
    }

    public HomePageAddWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_addwidget,this);
        addbutton = findViewById(R.id.addbutton);
        sub = findViewById(R.id.iv_sub);
        tv_count = findViewById(R.id.tv_count);
        addbutton.setAnimListner(new AddButton.AnimListner() {
            @Override
            public void onStop() {
                // Only the first add, from 0 to 1, brings the icon and label out; each starts at
                // offset addbutton.getLeft() minus its own left edge and ends at 0, the reverse of
                // subAnim.
                if(count == 0){
                    ViewAnimator.animate(sub).translationX(addbutton.getLeft() - sub.getLeft(),0).rotation(360).alpha(0,1).duration(300).interpolator(new DecelerateInterpolator())
                            .andAnimate(tv_count).translationX(addbutton.getLeft() - tv_count.getLeft(),0).rotation(360).alpha(0,1).interpolator(new DecelerateInterpolator()).duration(300).start();
                }
                count++;
                tv_count.setText(""+count);
                // The cart number is stored as decimal text, so count 3 becomes "3", which setData
                // parses back to an int.
                dishBean.setCart_num(""+count);
                if(onAddClick!=null)onAddClick.onAddClick(addbutton,dishBean);
            }
        });
        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed at zero, and no callback fires.
                if(count == 0)return;
                if(count==1) subAnim();
                count--;
                // When the count reaches zero, the label keeps showing "1" while subAnim fades it
                // out, rather than showing 0.
                tv_count.setText((count == 0 ? "1" : ""+count));
                dishBean.setCart_num(""+count);
                if(onAddClick!=null)onAddClick.onSubClick(dishBean);
            }
        });
    }

    private OnAddClick onAddClick;
    public void setData(OnAddClick onAddClick, DishBean dishBean){
        this.dishBean = dishBean;
        this.onAddClick = onAddClick;
        // A reused row may hold a widget that subAnim left over the add button.
        sub.setTranslationX(0);
        sub.setRotation(0);
        tv_count.setTranslationX(0);
        tv_count.setRotation(0);
        // A cart number that is null or the literal text "null" counts as zero; any other
        // non-numeric text makes parseInt throw NumberFormatException.
        if(dishBean.getCart_num()==null || dishBean.getCart_num().equals("null")){
            count = 0;
        }else {
            count = Integer.parseInt(dishBean.getCart_num());
        }
        // At zero the icon and label are made transparent but stay laid out, so their getLeft
        // offsets remain valid for the slide-in; the label text is not reset here.
        if(count == 0){
            sub.setAlpha(0);
            tv_count.setAlpha(0);
        }else {
            sub.setAlpha(1);
            tv_count.setAlpha(1);
            tv_count.setText(""+ count);
        }

    }

    public void setState(long state){
        // Any state above zero passes true, and zero or a negative value passes false.
        addbutton.setState(state > 0);
    }

    /**
     * onAddClick receives the add button and the bean after each increment; onSubClick receives
     * the bean after each decrement.
     */
    public interface OnAddClick{
        void onAddClick(View view, DishBean dishBean);
        void onSubClick(DishBean dishBean);
    }
}
