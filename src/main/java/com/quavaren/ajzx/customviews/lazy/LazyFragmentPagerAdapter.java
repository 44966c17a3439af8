/*
 * Keeps pages in the FragmentManager under tags built from the pager id and the position. Adds,
 * attaches and detaches go into one transaction that is opened on demand and committed in
 * finishUpdate. Fragments that implement Laziable are parked in mLazyItems when created and are
 * added only when setPrimaryItem selects their position. Destroying a parked page simply drops it.
 * setPrimaryItem also moves menu visibility and the visible hint to the current page.
 */
package com.quavaren.ajzx.customviews.lazy;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的 FragmentPagerAdapter：实现了 Laziable 的页面只有在成为当前页时才加入，
 * 其余页面与普通 FragmentPagerAdapter 一样随预加载加入
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    /**
     * Opened by whichever of instantiateItem, destroyItem or setPrimaryItem needs it first, and
     * shared until finishUpdate commits it, so one pager update makes one commit.
     */
    private FragmentTransaction mCurTransaction = null;
    /**
     * The page whose menu and visible hint are switched on.
     */
    private Fragment mCurrentPrimaryItem = null;
    // Lazy pages created but not yet added, by position.
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 标记接口：实现它的 Fragment 只在被选中时才加载
     */
    public interface Laziable {
    }

    /**
     * Called only when the FragmentManager holds no fragment under this position's tag.
     */
    public abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // The tags include the container id, so without an id the pages could not be found again.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), position);
        // A page detached earlier by destroyItem is still in the manager under its tag, so it is
        // reattached instead of recreated.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(container, position);
            // A Laziable page is returned to the pager but not added, so it has no view yet.
            if (fragment instanceof Laziable) {
                mLazyItems.put(position, fragment);
            } else {
                mCurTransaction.add(container.getId(), fragment, name);
            }
        }
        // Each page other than the current one starts with its menu hidden and its visible hint
        // false.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // A lazy page that was never shown was never added, so there is nothing to detach.
        if (mLazyItems.get(position) == object) {
            mLazyItems.remove(position);
        } else {
            mCurTransaction.detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
        // When a parked page becomes current, it is added under the same tag instantiateItem would
        // use. It is then removed from parking so it is added only once.
        if (mLazyItems.get(position) == fragment) {
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            mCurTransaction.add(container.getId(), fragment, makeFragmentName(container.getId(), position));
            mLazyItems.remove(position);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // Runs the batch synchronously and tolerates saved state, so the pages exist before
            // the pager checks their views.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A parked page has no view yet, so it matches no child view until it is added.
        return ((Fragment) object).getView() == view;
    }

    private static String makeFragmentName(int viewId, int position) {
        // Id 42 and position 1 give android:switcher:42:1, the tag format FragmentPagerAdapter
        // uses.
        return "android:switcher:" + viewId + ":" + position;
    }
}
