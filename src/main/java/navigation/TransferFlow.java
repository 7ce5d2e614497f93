/*
 * Carries one navigation request as a fixed value. A Builder collects the context, the chosen
 * item, the target class, a source string, a nav id, launch flags and a deep-link flag, and
 * build() copies them into a TransferFlow through the package-private constructor.
 * TransferFlowBuilder takes an IFSActivityController as the context. When no target was set but an
 * item was, it asks NavigationManager.INSTANCE.resolveTarget for the target just before building.
 * The setters may be called in any order, and the last value given to each field is the one kept.
 */
package navigation;

import android.content.Context;

import com.banking.bankinglibrary.model.JSON.navigation.item.Item;

/** A move from one feature to another: the item chosen, where it opens, and where it came from. */
public class TransferFlow {

    private final Context context;
    private final Item item;
    private final Class<?> target;
    private final String source;
    private final int navId;

    /**
     * This constructor is package-private, so flows are made through Builder.build(). Every field
     * is copied once, so changing the builder afterwards does not alter a flow already built.
     */
    TransferFlow(Builder builder) {
        this.context = builder.context;
        this.item = builder.item;
        this.target = builder.target;
        this.source = builder.source;
        this.navId = builder.navId;
        this.launchMode = builder.launchMode;
        this.fromDeepLink = builder.fromDeepLink;
    }

    /**
     * These fields are assigned in the constructor above like the others; Java allows a field's
     * declaration to follow the constructor.
     */
    private final int launchMode;
    private final boolean fromDeepLink;

    /** The intent flags the target starts with (NavigationManager.getLaunchMode). */
    public int getLaunchMode() {
        return launchMode;
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }

    public Context getContext() {
        return context;
    }

    public Item getCurrentItem() {
        return item;
    }

    public Class<?> getTarget() {
        return target;
    }

    public String getSource() {
        return source;
    }

    public int getNavId() {
        return navId;
    }

    public static class Builder {
        private Context context;
        private Item item;
        private Class<?> target;
        private String source;
        /**
         * A flow built without setNavId carries -1, not 0.
         */
        private int navId = -1;
        /**
         * The defaults are 0 flags and not from a deep link unless the setters below are called.
         */
        private int launchMode;
        private boolean fromDeepLink;

        public Builder setLaunchMode(int launchMode) {
            this.launchMode = launchMode;
            return this;
        }

        public Builder setFromDeepLink(boolean fromDeepLink) {
            this.fromDeepLink = fromDeepLink;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItem(Item item) {
            this.item = item;
            return this;
        }

        public Builder setTarget(Class<?> target) {
            this.target = target;
            return this;
        }

        /** The profile screens' names: the item, the activity it opens, the context that starts it. */
        public Builder setDestination(Item item) {
            // This is the same field as setItem, so whichever of the two is called last wins.
            return setItem(item);
        }

        public Builder setActivityClass(Class<?> target) {
            // This is the same field as setTarget, so whichever of the two is called last wins.
            return setTarget(target);
        }

        /**
         * This replaces the context given to the constructor.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setNavId(int navId) {
            this.navId = navId;
            return this;
        }

        public TransferFlow build() {
            return new TransferFlow(this);
        }
    }

    /** A flow started from a bank screen; its target is the item's feature unless one is set. */
    public static class TransferFlowBuilder extends Builder {
        public TransferFlowBuilder(com.banking.bankinglibrary.controller.IFSActivityController activity) {
            super(activity);
        }

        @Override
        public TransferFlow build() {
            // The fields are read directly, so a target from setTarget or setActivityClass always
            // wins. With neither a target nor an item, the flow is built with a null target.
            // Because resolution happens here, an item set after a resolved target would still be
            // ignored.
            if (super.target == null && super.item != null) {
                setTarget(NavigationManager.INSTANCE.resolveTarget(super.item));
            }
            return super.build();
        }
    }
}
