/*
 * Supplies five pages to a ViewPager: sound, translator, training menu, fake call and whistle, in
 * that order. A new fragment instance is created whenever the pager asks for a position.
 */
package app.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.evtelin.ui.FakeCallFragment;
import app.evtelin.ui.SoundFragment;
import app.evtelin.ui.TrainingMenuFragment;
import app.evtelin.ui.TranslatorFragment;
import app.evtelin.ui.WhistleFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of branches in getItem; only positions 0 to 4 produce a fragment.
     */
    private static final int fragmentCount = 5;

    public MainPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragmentCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new SoundFragment();
        } else if (position == 1) {
            return new TranslatorFragment();
        } else if (position == 2) {
            return new TrainingMenuFragment();
        } else if (position == 3) {
            return new FakeCallFragment();
        } else if (position == 4) {
            return new WhistleFragment();
        }
        // Reached only for positions outside 0 to 4, which the pager does not request while
        // getCount returns five.
        return null;
    }
}
