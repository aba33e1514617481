/*
 * Asks the server for a competition ranking or reward list of one type and hands the answer back
 * to the view, together with that type. Before a ranking goes to the view, its display fields are
 * filled in: level text and icon for the ladder info and for each rank row, the end date
 * reformatted, and the four reward tips split out of one comma-separated string. Reward lists go
 * to the view as they arrive.
 */
package competition.rank;

import android.text.TextUtils;

import mvp.BasePresenter;

import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.bean.competition.CompetitionBaseBean;
import com.selrivel.mwbox.bean.competition.CompetitionInfoBean;
import com.selrivel.mwbox.bean.competition.CompetitionRankBean;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import utils.TimeFormatter;
import utils.UserUtils;

/**
 * Loads the competition ranks and rewards. Levels get their "Lv" text and "cp_v" icon here, as in
 * the history page, so the page only shows them.
 */
public class CompetitionPresenter extends BasePresenter<CompetitionContract.CompetitionView>
        implements CompetitionContract.Presenter {

    @Override
    public void getCompetition(final String type) {
        // The type is captured as final so that the callback can report which tab asked.
        addSubscribe(HttpManager.getApi().getCompetition(type), new HttpSubscriber<CompetitionBaseBean>() {
            @Override
            public void _onNext(CompetitionBaseBean data) {
                super._onNext(data);
                if (data != null) {
                    CompetitionInfoBean info = data.ladderInfo;
                    if (info != null) {
                        info.mLv = level(info.grade);
                        info.mLvIcon = levelIcon(info.grade);
                        // Converts quarterTime from the yyyy-MM-dd pattern to yyyy.MM.dd for
                        // display.
                        info.mEndTime = TimeFormatter.formatTime(info.quarterTime, "yyyy-MM-dd", "yyyy.MM.dd");
                        // 奖励说明：勋章,名次,分值,电玩币
                        if (!TextUtils.isEmpty(info.rewordInfo)) {
                            // The limit of 4 gives at most four parts, and any further commas stay
                            // inside the coin tip. For example, "a,b" gives the medal tip "a", the
                            // rank tip "b", and "" for the score and coin tips.
                            String[] tips = info.rewordInfo.split(",", 4);
                            info.mXzTip = tips[0];
                            info.mMcTip = tips.length > 1 ? tips[1] : "";
                            info.mFzTip = tips.length > 2 ? tips[2] : "";
                            info.mCoinTip = tips.length > 3 ? tips[3] : "";
                        }
                    }
                    if (data.rankList != null) {
                        for (CompetitionRankBean bean : data.rankList) {
                            bean.mLv = level(bean.grade);
                            bean.mLvIcon = levelIcon(bean.grade);
                        }
                    }
                }
                // The view is told even when data is null, so it has to handle a null ranking.
                view.onRankLoaded(type, data);
            }
        });
    }

    @Override
    public void getCompetitionReward(final String type) {
        addSubscribe(HttpManager.getApi().getCompetitionReward(type), new HttpSubscriber<List<CompetitionRewardBean>>() {
            @Override
            public void _onNext(List<CompetitionRewardBean> list) {
                super._onNext(list);
                view.onRewardLoaded(type, list);
            }
        });
    }

    private static String level(int grade) {
        // Pads one-digit grades with a zero: grade 7 gives "Lv07" and grade 12 gives "Lv12".
        return grade >= 10 ? "Lv" + grade : "Lv0" + grade;
    }

    private static int levelIcon(int grade) {
        // Looks up the icon by resource name, so grade 3 looks for "cp_v3".
        return UserUtils.getResourceId(App.getInstance(), "cp_v" + grade);
    }
}
