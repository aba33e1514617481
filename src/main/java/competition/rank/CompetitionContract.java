package competition.rank;

import mvp.BaseView;

import com.selrivel.mwbox.bean.competition.CompetitionBaseBean;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;

import java.util.List;

/**
 * The competition page and its presenter. Each answer carries back the type it was asked for, so
 * the page can fill the list of that tab.
 */
public class CompetitionContract {

    public interface CompetitionView extends BaseView {

        void onRankLoaded(String tabType, CompetitionBaseBean competitionBaseBean);

        void onRewardLoaded(String tabType, List<CompetitionRewardBean> rewardBeanList);
    }

    public interface Presenter {

        /**
         * 排行榜：3 周，2 月，1 赛季，4 总榜
         */
        void getCompetition(String type);

        /**
         * 奖励：1 赛季，2 月，3 周
         */
        void getCompetitionReward(String type);
    }
}
