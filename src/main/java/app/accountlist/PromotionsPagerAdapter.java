package app.accountlist;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.model.datacontainer.MessageDataContainer;

import java.util.List;

/**
 * The accounts page's promotions, one page each (the FI's messages or Segmint's offers). A
 * message's Dismiss opts out of it: the pages are rebuilt without it, and without pages left the
 * pager gives way to the accounts.
 */
public class PromotionsPagerAdapter<T> extends PagerAdapter {

    public interface Listener {
        void onMessageOptOut(int messageId);

        void rebuildPromotions(int startIndex);

        void hidePagerIndicator();

        void animateAccountsIn();
    }

    /** Pages fade as they slide away. */
    public static class PageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            page.setAlpha(1f - Math.min(1f, Math.abs(position)));
        }
    }

    private final Context context;
    private final List<T> items;
    private final Listener listener;

    public PromotionsPagerAdapter(Context context, Activity activity, List<T> items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = items.get(position);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(item instanceof MessageDataContainer ? ((MessageDataContainer) item).getTitle() : String.valueOf(item));
        page.addView(title);
        if (item instanceof MessageDataContainer) {
            TextView dismiss = new TextView(context);
            dismiss.setText(R.string.account_promotion_dismiss);
            dismiss.setOnClickListener(v -> dismiss(item));
            page.addView(dismiss);
        }
        container.addView(page);
        return page;
    }

    private void dismiss(T item) {
        int index = items.indexOf(item);
        listener.onMessageOptOut(((MessageDataContainer) item).getMessageId());
        items.remove(item);
        if (items.isEmpty()) {
            listener.hidePagerIndicator();
            listener.animateAccountsIn();
        } else {
            listener.rebuildPromotions(Math.min(index, items.size() - 1));
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
