/*
 * Runs an endlessly looping, auto-advancing carousel of drawable images, with one indicator dot
 * per image. refreshHolderView stores the resource ids and installs an adapter that reports 10000
 * pages and maps each position back to an image by modulo. It also rebuilds the indicators and
 * jumps near the middle, so both directions can be swiped. An AutoScrollTask on the application
 * handler advances one page every 3 seconds. It stops while a finger is down or while the pager is
 * detached, and resumes afterwards.
 */
package com.mg175.mg.mogu.holder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.mg175.mg.mogu.MyApplication;
import com.mg175.mg.mogu.R;
import com.mg175.mg.mogu.base.BaseHodler;
import com.mg175.mg.mogu.uitls.LogUtils;
import com.mg175.mg.mogu.uitls.UIUtils;

import java.util.List;

public class MessagePictureHolder extends BaseHodler<List<Integer>> {
    @Bind(R.id.home_viewpager_indicator)
    LinearLayout homeViewpagerIndicator;
    @Bind(R.id.home_viewpager)
    ViewPager homeViewpager;

    /**
     * Shared by refreshHolderView and the adapter, which reads it for every page it creates.
     */
    private List<Integer> mDatas;

    /**
     * Created on the first refresh only, so the attach listener is registered once and later
     * refreshes reuse the same task.
     */
    private AutoScrollTask autoScrollTask;

    @Override
    public View initHolderViewAndFindViews() {
        return  View.inflate(UIUtils.getContext(),
                R.layout.item_message_picture,null);
    }

    @Override
    protected void refreshHolderView(List<Integer> data) {
        // The list must not be empty, because the start index and the adapter both divide by its
        // size.
        mDatas = data;
        // A new adapter on each refresh makes the pager rebuild its pages from the new mDatas.
        homeViewpager.setAdapter(new HomePagerAdater());

        //移除所有指示器
        homeViewpagerIndicator.removeAllViews();
        // Creates one indicator per image, each 10dp square with 10dp left and bottom margins;
        // index 0 starts highlighted to match the start page chosen below.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView ivIndicator = new ImageView(UIUtils.getContext());

            ivIndicator.setImageResource(R.drawable.fag);
            //默认显示第一个指示器
            if (i == 0) {
                ivIndicator.setImageResource(R.drawable.fang);
            }


            int width = UIUtils.dp2Px(10);
            int height = UIUtils.dp2Px(10);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.leftMargin=UIUtils.dp2Px(10);
            params.bottomMargin=UIUtils.dp2Px(10);
            //添加到线性布局
            homeViewpagerIndicator.addView(ivIndicator, params);


        }

        //当Viewpager的item被选中时调用
        homeViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example with three images: position 5003 gives 5003 % 3 = 2, so the third
                // indicator is highlighted. Children are fetched by index, so the row must hold
                // exactly one child per image, which the loop above ensures.
                int selected = position % data.size();
                for (int i = 0; i < data.size(); i++) {
                    ImageView ivIndicator = (ImageView) homeViewpagerIndicator.getChildAt(i);

                    ivIndicator.setImageResource(R.drawable.fag);
                    if (i == selected) {
                        ivIndicator.setImageResource(R.drawable.fang);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //从中间位置开始，使左右都能循环翻页
        int initIndex = 5000;
        //按图片数量对齐起始索引，使其对应第一张图片
        int diff = initIndex % data.size();
        //就会减少到能被长度整除的整数
        initIndex -= diff;
        // Example with three images: 5000 % 3 = 2, so the pager starts at 4998, which maps to
        // image 0 and leaves about 5000 pages on each side.
        homeViewpager.setCurrentItem(initIndex);


        //只创建一次定时任务，离开窗口时暂停，回到窗口时继续
        if (autoScrollTask==null) {
            autoScrollTask = new AutoScrollTask();
            homeViewpager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    autoScrollTask.start();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    autoScrollTask.stop();
                }
            });
        }
        // start first cancels any pending post, so calling it on every refresh keeps a single
        // scheduled run instead of stacking several.
        autoScrollTask.start();
        //Viewpager触摸时，暂停滚动，手指抬起时，继续启动
        homeViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://表示手指按下
                        autoScrollTask.stop();
                        break;
                    case MotionEvent.ACTION_CANCEL://表示触摸事件取消
                    case MotionEvent.ACTION_UP://表示手指抬起
                        autoScrollTask.start();
                        break;
                    default:
                        break;
                }
                //不消费，要让viewpage继续接收事件
                return false;
            }
        });
    }

    /**
     * 自动轮播任务，每3秒切换到下一页
     */
    class AutoScrollTask implements Runnable{



        //开启定时任务
        public void start(){
            // Removing the task before posting it keeps at most one pending run of this task on
            // the handler.
            stop();
            MyApplication.getHandler().postDelayed(this,3000);//表示3秒后执行这个this
        }
        //关闭定时任务
        public void stop(){
            //移除本任务的回调
            MyApplication.getHandler().removeCallbacks(this);
        }

        @Override
        public void run() {
            // Skips the step when the pager is gone or has no window. Returning without calling
            // start ends the cycle until the attach listener or a touch restarts it.
            if (homeViewpager == null || homeViewpager.getWindowToken() == null) {
                return;
            }
            int currentItem = homeViewpager.getCurrentItem();
            currentItem++;
            // Moving to the next index without wrapping works because the adapter reports 10000
            // pages. From 4998 that leaves about 5000 steps, roughly four hours at one page per 3
            // seconds.
            homeViewpager.setCurrentItem(currentItem);
            //每三秒执行一次轮播图
            start();
        }
    }

    class HomePagerAdater extends PagerAdapter {

        @Override
        public int getCount() {
            //返回足够大的数量以实现循环轮播
            return mDatas!=null?10000:0;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the very ImageView it added
            // as the page key.
            return view == object;
        }

        //创建指定位置的页面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Example with three images: position 7 shows image 7 % 3 = 1. Each call builds a new
            // ImageView, so pages are not reused across positions.
            int index = position%mDatas.size();
            //根据索引找到对应的对象
            int resId = mDatas.get(index);


            ImageView iv = new ImageView(UIUtils.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only writes a log line with the image index.
                    LogUtils.d("第"+index+"张图片被点击了");
                }
            });
            //设置图片对象
            iv.setImageResource(resId);

            container.addView(iv);
            return iv;

        }

        //从viewpager中移除
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so the container holds only the pages
            // the pager keeps.
            container.removeView((View) object);//删除传过来的view
        }
    }


}
