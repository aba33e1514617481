package app.share;

import app.config.AppConstants;

import mvp.BasePresenter;

import utils.SpUtils;

/**
 * Live-room share: the page to share is the team share page the server's address settings gave
 * at launch (empty when none was given).
 */
public class LiveSharePresenterImpl extends BasePresenter<LiveShareContract.LiveShareView> implements LiveShareContract.LiveShareListener {

    @Override
    public void onLiveShare() {
        view.showShareUrl(SpUtils.getString(AppConstants.H5_TEAM_SHARE_URL));
    }
}
