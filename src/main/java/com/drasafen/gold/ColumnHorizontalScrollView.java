/*
 * Shows or hides two arrow images beside a horizontally scrolling column bar, so each arrow only
 * appears while more content lies off-screen on that side. initViews must run before the first
 * scroll or arrow update, because both paths read host without a null check. On each scroll
 * change, updateArrows sets the arrows from this view's measured width. A second check then sets
 * them again from the content width, the spacer width and the end view's left edge, so the second
 * check's result is the one that stays.
 */
package com.drasafen.gold;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 自定义HorizontalScrollView，监听滚动事件
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView{
	
	private ImageView leftArrow;//左箭头
	private ImageView rightArrow;//右箭头
	private View spacerView;//右侧的占位View
	private View endView;//右边的View
	private View contentView;//放置ColumnView的整个布局
	private int screenWidth = 0;//手机屏幕宽度
	private Activity host;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}
	
	public ColumnHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 更新箭头图片显示与隐藏
	 */
	public void updateArrows(){
		// Stops once the host activity is finishing or no content view has been set.
		if(host.isFinishing() || contentView==null){
			return;
		}
		//测量当前控件宽度
		measure(0, 0);
		
		//如果手机宽度大于等于控件的宽度，则隐藏左右箭头
		if(screenWidth >= getMeasuredWidth()){
			// measure(0, 0) asks for UNSPECIFIED width, so getMeasuredWidth is the full width the
			// content wants. If the screen is at least that wide, nothing is hidden and neither
			// arrow is needed.
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		}
		
		//如果当前显示在最左边，则隐藏左箭头
		else if(getScrollX() == 0){
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.VISIBLE);
		}else if(getScrollX()==getMeasuredWidth()-screenWidth){//如果当前显示在右边，则隐藏右箭头
			// At the right end the scroll offset equals the measured width minus screenWidth. For
			// example, 1200 px of content on a 720 px screen ends at scrollX 480.
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.GONE);
		}else{//如果当前显示在中间，则左右箭头都显示
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 设置相关视图
	 * @param host
	 * @param screenWidth
	 * @param contentView
	 * @param leftArrow
	 * @param rightArrow
	 * @param spacerView
	 * @param endView
	 */
	public void initViews(Activity host,int screenWidth, View contentView, ImageView leftArrow, ImageView rightArrow, View spacerView,View endView){
		// screenWidth is compared with pixel widths, so it must be given in pixels.
		this.host = host;
		this.screenWidth = screenWidth;
		this.contentView = contentView;
		this.leftArrow = leftArrow;
		this.rightArrow = rightArrow;
		this.spacerView = spacerView;
		this.endView = endView;
	}
	
	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		
		// Runs first; the checks below may then overwrite its visibility choices using laid-out
		// widths.
		updateArrows();
		
		// Also guards spacerView and endView, which only this path reads.
		if(host.isFinishing() || contentView==null || leftArrow==null || rightArrow==null || spacerView==null || endView==null){
			return;
		}
		
		//如果手机宽度大于抬头栏目的宽度，则隐藏左右箭头
		if(contentView.getWidth()<=screenWidth){
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		}
		
		//如果当前显示在最左边，则隐藏左箭头
		else if(x==0){
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.VISIBLE);
		}else if((contentView.getWidth()-x+spacerView.getWidth()+endView.getLeft()) == screenWidth){//如果当前显示在右边，则隐藏右箭头
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.GONE);
		}else{//如果当前显示在中间，则左右箭头都显示
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
		}
	}
}
