package id.co.privelor.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import id.co.privelor.android.R;
import id.co.privelor.android.data.repository.notification.NotificationRepository;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import unnamed.AppComponent;
import timber.log.Timber;
import rx.functions.Action1;

/**
 * Unread-notification counter; starts loading as soon as it is built.
 */
public class BadgeView extends FrameLayout {

    @Bind(R.id.counter_view) TextView counterView;

    NotificationRepository notificationRepository;

    public static final int MAX_COUNT_NOTIF = 10;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come before getCount, which uses notificationRepository.
        AppComponent.obtain(context).inject(this);
        LayoutInflater.from(context).inflate(R.layout.view_badge, this);
        ButterKnife.bind(this);
        getCount();

    }

    public void setCount(int count) {
        // The count is hidden at zero or less but the text is still set; whether the badge shows
        // at all stays with the view that holds it.
        counterView.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);

        String strCount = String.valueOf(count);
        // 10 or more shows "9+".
        if (count >= MAX_COUNT_NOTIF) {
            strCount = MAX_COUNT_NOTIF - 1 + "+";
        }

        counterView.setText(strCount);
        invalidate();
    }

    public void getCount() {
        // Counts off the main thread and updates on it; failures are only logged and the badge
        // keeps its text.
        notificationRepository.countUnreadNotification()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        setCount(count);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable arg) {
                        Timber.i(arg, "Error when fetch unread content");
                    }
                });
    }
}
