package com.beltera.mcs.spendinsights.view;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.TextViewCompat;
import com.google.android.material.tabs.TabLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowUpdateListener;
import com.beltera.mcs.interfaces.UserInterfaceDelegate;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.spendinsights.database.SpendInsightRetrieveOperation;
import com.beltera.mcs.spendinsights.interfaces.CategoryGraphValueSelectionCallback;
import com.beltera.mcs.spendinsights.interfaces.ClusterListener;
import com.beltera.mcs.spendinsights.interfaces.LandingScreenDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.MySpendDatabaseCallback;
import com.beltera.mcs.spendinsights.interfaces.TrendGraphValueSelectionCallback;
import com.beltera.mcs.views.BaseActivity;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.creditwellness.CreditWellnessUserInterfaceDelegate;
import java.util.ArrayList;

public class LandingScreenActivity extends BaseActivity
        implements View.OnClickListener, UserInterfaceDelegate, MySpendDatabaseCallback,
        LandingScreenDatabaseCallback, AdapterView.OnItemClickListener, TrendGraphValueSelectionCallback,
        ClusterListener, CategoryGraphValueSelectionCallback,
        CreditWellnessUserInterfaceDelegate, WorkFlowUpdateListener, ClickToCallManager.ClickToCallListener {

    private TabLayout tabLayout;

    private boolean isRefreshing = false;

    ArrayList cards;

    /**
     * Returns the IDs in the same order as cards. The list must be non-null and hold only
     * OndotCard elements, or the loop fails with an exception not handled here.
     */
    private ArrayList collectCardIds() {
        try {
            ArrayList array = new ArrayList<>();
            for (OndotCard card : (ArrayList<OndotCard>) cards) {
                array.add(card.getcardId());
            }
            return array;
        } catch (ArrayOutOfBoundsException ignored) {
        }
        return null;
    }

    private void loadSpendInsights() {
        LandingScreenActivity activity = this;
        // Every field of the result is forwarded unchanged to onSpendInsightRetrieved on this
        // activity.
        new SpendInsightRetrieveOperation(100, (status, response, totalCount, message) ->
                activity.onSpendInsightRetrieved(status, response, totalCount, message)).execute(this);
    }


    // Applies the medium bold style to the title of the first tab.
    private void applyMediumBoldTextStyle() {
        TextView textView;
        // Relies on a fixed hierarchy: the tab layout's first child holds the tabs, its first
        // child is the first tab, and that tab's second child is its title. Any other structure
        // fails the casts below.
        ViewGroup tabs = tabLayout;
        ViewGroup tabTextLayoutZero = Integer.parseInt("0") != 0 ? null : (ViewGroup) tabs.getChildAt(0);
        LinearLayout tabTextLayoutOne = (LinearLayout) tabTextLayoutZero.getChildAt(0);
        textView = Integer.parseInt("0") == 0 ? (TextView) tabTextLayoutOne.getChildAt(1) : null;
        TextViewCompat.setTextAppearance(textView, R.style.text_my_spend_medium_bold);
    }
}
