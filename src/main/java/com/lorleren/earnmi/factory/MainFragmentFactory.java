/*
 * Keeps one instance each of MainFragment, TUIConversationFragment and MineFragment and switches
 * which one is visible in the R.id.content container. initFragment first commits a separate
 * transaction that hides the fragment currently shown. It then opens a second transaction, picks
 * the fragment for position 0, 1 or 2 and marks it shown. The getters create a fragment only on
 * first request and add it to whichever transaction is open at that moment, so they depend on
 * initFragment having set mFragmentTransaction first. The returned transaction is not committed
 * here; the caller commits it.
 */
package com.lorleren.earnmi.factory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorleren.earnmi.R;
import com.lorleren.earnmi.fragment.MainFragment;
import com.lorleren.earnmi.fragment.MineFragment;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

public class MainFragmentFactory {

    private static MainFragmentFactory mInstance;
    public MainFragment mainFragment;
    public MineFragment mineFragment;
    public TUIConversationFragment messageFragment;
    private FragmentTransaction mFragmentTransaction;

    /**
     * The fragment made visible by the last initFragment call; it is null before the first call,
     * so nothing is hidden then.
     */
    private Fragment mShowingFragment;


    public MainFragmentFactory() {

    }

    /**
     * Clears the transaction, the shown fragment and the main and mine fragment references, so the
     * next request for either of those two builds a new instance.
     */
    public void destroyMainFragmentFactory(){
        mFragmentTransaction = null;
        mShowingFragment = null;
        mainFragment = null;
        mineFragment = null;
        mInstance = null;
    }

    /**
     * Example: showing position 1 after position 0 commits a hide of the main fragment, then
     * returns a transaction that adds the conversation fragment on first use and shows it.
     */
    public FragmentTransaction initFragment(int position, FragmentManager fm) {
        //先隐藏当前的 Fragment
        mFragmentTransaction = fm.beginTransaction();
        if( mShowingFragment != null ) {
            mFragmentTransaction.hide(mShowingFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
        mFragmentTransaction = fm.beginTransaction();
        //再显示要展示的
        switch ( position ) {
            case 0:
                mShowingFragment = getMainFragment();
                break;
            case 1:
                mShowingFragment = getMessageFragment();
                break;
            case 2:
                mShowingFragment = getMineFragment();
                break;
        }
        mFragmentTransaction.show(mShowingFragment);
        return mFragmentTransaction;
    }

    /**
     * Lazily creates the fragment under a lock with a second null check, and adds it to the open
     * transaction only when it is created; later calls just return the same instance.
     */
    public  MainFragment getMainFragment() {
        if (mainFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                    mFragmentTransaction.add(R.id.content, mainFragment);
                }
            }
        }
        return mainFragment;
    }

    private  TUIConversationFragment getMessageFragment() {
        if (messageFragment == null) {
            synchronized (TUIConversationFragment.class) {
                if (messageFragment == null) {
                    messageFragment = new TUIConversationFragment();
                    mFragmentTransaction.add(R.id.content, messageFragment);
                }
            }
        }
        return messageFragment;
    }

    public  MineFragment getMineFragment() {
        if (mineFragment == null) {
            synchronized (MainFragmentFactory.class) {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    mFragmentTransaction.add(R.id.content, mineFragment);
                }
            }
        }
        return mineFragment;
    }

}
