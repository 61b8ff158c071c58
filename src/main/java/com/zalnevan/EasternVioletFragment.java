package com.zalnevan;

import com.torratix.easternoperas.R;

/**
 * The "violet" troupe's page: EasternRedFragment with the violet listing, the easternviolet
 * layout and the eaviolet fallback banner.
 */
public class EasternVioletFragment extends EasternRedFragment {

    /**
     * Set in the constructor, so the fields are in place before the inherited view code runs.
     */
    public EasternVioletFragment() {
        layout = R.layout.easternviolet;
        listingUrl = "http://stage-listings.example/api/opera_today_api.php?type=violet";
        fallbackBanner = R.drawable.eaviolet;
    }
}
