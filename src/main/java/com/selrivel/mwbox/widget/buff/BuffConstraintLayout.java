package com.selrivel.mwbox.widget.buff;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrivel.mwbox.bean.competition.BuffBean;

import buff.BuffListener;

/**
 * The buff in force in a game room. It shows once a buff is set; a tap tells the listener to show
 * the buff's details, a long press to open the buff mall.
 */
public class BuffConstraintLayout extends ConstraintLayout {
    private BuffListener listener;
    private BuffBean buff;

    public BuffConstraintLayout(Context context) {
        super(context);
    }

    public BuffConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Context context, BuffListener listener) {
        this.listener = listener;
        setOnClickListener(v -> {
            if (this.listener != null && buff != null) {
                this.listener.onBuffClick(buff);
            }
        });
        setOnLongClickListener(v -> {
            if (this.listener != null) {
                this.listener.onBuffMallClick(buff);
            }
            return true;
        });
    }

    public void setBuff(BuffBean bean) {
        this.buff = bean;
        setVisibility(bean != null ? VISIBLE : INVISIBLE);
    }

    public void release() {
        listener = null;
    }
}
