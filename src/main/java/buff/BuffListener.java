package buff;

import com.selrivel.mwbox.bean.competition.BuffBean;

/**
 * Told by a game room's buff layout: a tap on the buff asks for its details, a long press asks for
 * the mall where buffs are bought.
 */
public interface BuffListener {
    void onBuffClick(BuffBean bean);

    void onBuffMallClick(BuffBean bean);
}
