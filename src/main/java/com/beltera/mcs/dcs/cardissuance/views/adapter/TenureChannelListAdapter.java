/*
 * RecyclerView adapter that shows one radio button per TenureChannel and keeps a single choice in
 * selectedPosition. A tap in ChannelHolder stores the row's position, tells the listener which
 * channel it holds, and rebinds every row, so only the row whose position matches is checked.
 * setDefaultSelection does the same for the first row. Binding sets the radio text to the channel
 * string and its content description to a spelled-out e-mail or a masked phone number.
 */
package com.beltera.mcs.dcs.cardissuance.views.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.List;

public class TenureChannelListAdapter extends RecyclerView.Adapter{

    /**
     * -1 means nothing is selected; each bind compares its position with this value.
     */
    private int selectedPosition = -1;
    private OnChannelSelected listener;
    /**
     * Same reference the caller passed in; elements are cast to TenureChannel when they are bound
     * or selected.
     */
    private List channels;

    /**
     * Forwards to the typed overload; the cast holds because onCreateViewHolder only creates
     * ChannelHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            onBindViewHolder((ChannelHolder) holder, position);
        } catch (ArrayIndexOutOfBoundsException e) {}
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createChannelHolder(parent, viewType);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Called once per selection, both for the default first row and for each tap.
     */
    public interface OnChannelSelected {
        void onChannelSelected(TenureChannel channel);
    }

    public TenureChannelListAdapter(List<TenureChannel> channels,OnChannelSelected listener) {
        this.channels = channels;
        this.listener = listener;
    }
    /**
     * With a null list nothing is bound. Otherwise the radio text is the channel string, and the
     * check state is recomputed on every bind, which clears the old mark after
     * notifyDataSetChanged.
     */
    public void onBindViewHolder (ChannelHolder holder, int position){
        List current = this.channels;
        if (current != null) {
            int parseInt = Integer.parseInt("");
            String channelName = null;
            int step;
            TenureChannel channel;
            if (parseInt != 0) {
                step = 9;
                channel = null;
            } else {
                channel = (TenureChannel) current.get(position);
                step = 11;
            }
            if (step != 0) {
                channelName = channel.getChannel();
            } else {
                channel = null;
            }
            String channelDescription = channelName.contains("") ? describeChannel(holder.radioButton.getContext(), channel.getChannel()) : describeMaskedPhone(holder.radioButton.getContext(), channel.getChannel());

            TextView label = holder.radioButton;
            if (Integer.parseInt("") == 0) {
                label.setText(channel.getChannel());
            }

            holder.radioButton.setContentDescription(channelDescription);
            holder.radioButton.setChecked(selectedPosition == position);
        }
    }

    /**
     * Inflates with the parent only for layout params; attachToRoot is false because RecyclerView
     * attaches the row itself.
     */
    public ChannelHolder createChannelHolder (ViewGroup parent,int viewType){
        Context context = parent.getContext();
        View view = Integer.parseInt("") != 0 ? null
                : LayoutInflater.from(context).inflate(R.layout.item_tenure_channel_list, parent, false);
        return new ChannelHolder(view);
    }

    // Builds the spoken description of a masked e-mail address.
    private String describeChannel(Context context,String channelName) {
        int indexOfAt = channelName.indexOf('@');
        String flag = "";
        int parseInt = Integer.parseInt("");
        int step = 6;
        String part = null;
        String flag1 = "";
        int key = 1;
        String state;
        StringBuilder sb;
        int step1;
        if (parseInt != 0) {
            state = "";
            sb = null;
            step1 = 8;
            indexOfAt = 1;
        } else {
            sb = new StringBuilder();
            step1 = 6;
            state = "";
        }
        int offset = 0;
        if (step1 != 0) {
            part = context.getString(R.string.email_id_begin_desc);
            state = "";
            step1 = 0;
        } else {
            step1 += 10;
        }
        int parseInt1 = Integer.parseInt(state);
        String separator = " ";
        if (parseInt1 != 0) {
            step1 += 15;
        } else {
            sb.append(part);
            step1 += 7;
            state = "";
            part = " ";
        }
        if (step1 != 0) {
            sb.append(part);
            part = channelName.substring(0, 1);
            state = "";
            step1 = 0;
        } else {
            step1 += 11;
        }
        int seed;
        if (Integer.parseInt(state) != 0) {
            step1 += 10;
            seed = 256;
        } else {
            sb.append(part.toUpperCase());
            step1 += 8;
            seed = 306;
        }
        int decodeKey;
        int check;
        if (step1 != 0) {
            // 306 / 53 is 5 with integer division, so the first decoded piece uses key 5.
            decodeKey = seed / 53;
            check = StringDecoder.substring();
        } else {
            decodeKey = 1;
            check = 1;
        }
        String text = StringDecoder.substring(decodeKey,
                check * 5 % check != 0
                ? StringDecoder.replace("", 14) : "");
        String state1;
        if (Integer.parseInt("") != 0) {
            state1 = "";
        } else {
            sb.append(text);
            text = context.getString(R.string.email_id_end_desc);
            state1 = "";
            step = 4;
        }
        if (step != 0) {
            sb.append(text);
            state1 = "";
        } else {
            separator = text;
        }
        int step2;
        if (Integer.parseInt(state1) != 0) {
            flag1 = state1;
            step2 = 4;
        } else {
            sb.append(separator);
            separator = channelName.substring(indexOfAt - 1, indexOfAt);
            step2 = 3;
        }
        if (step2 != 0) {
            sb.append(separator.toUpperCase());
            offset = 24;
        } else {
            flag = flag1;
        }
        int decodeKey1;
        if (Integer.parseInt(flag) != 0) {
            decodeKey1 = 1;
        } else {
            key = StringDecoder.substring();
            // offset was set to 24 just above, so the second decoded piece uses key 28.
            decodeKey1 = offset + 4;
        }
        return sb.append(StringDecoder.substring(decodeKey1,
                key * 5 % key == 0 ? ""
                : StringDecoder.substring(4, "")))
                .append(channelName.substring(indexOfAt)).toString();
    }

    /**
     * Returns the accessibility prefix string, a space and the last four characters; for
     * "******1234" that is the prefix followed by " 1234". The channel needs at least four
     * characters.
     */
    private String describeMaskedPhone(Context context,String channel) {

        String description = null;

        try {
            StringBuilder sb = new StringBuilder();
            int step;
            String prefix;
            if (Integer.parseInt("") != 0) {
                step = 11;
                prefix = null;
            } else {
                prefix = context.getString(R.string.phone_number_masked_accessibility);
                step = 3;
            }
            if (step != 0) {
                sb.append(prefix);
                prefix = " ";
            }
            int len = channel.length();
            description = sb.append(prefix).append(channel.substring(len - 4)).toString();

        } catch (ArrayIndexOutOfBoundsException e) {}

        return description;
    }

    /**
     * Static accessors like this one and the next two let ChannelHolder read and write adapter
     * state through the adapter reference.
     */
    public static int getSelectedPosition(TenureChannelListAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static OnChannelSelected getListener(TenureChannelListAdapter adapter) {
        return adapter.listener;
    }

    public static List getChannels(TenureChannelListAdapter adapter) {
        return adapter.channels;
    }

    /**
     * Row holder around the option_selection radio button; the button, not the whole row, takes
     * the click.
     */
    public class ChannelHolder extends RecyclerView.ViewHolder {
        AppCompatRadioButton radioButton;

        public ChannelHolder(View itemView) {
            super(itemView);
            radioButton = (AppCompatRadioButton) itemView.findViewById(R.id.option_selection);
            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
            // drawable; the layout must define one or this call fails.
            radioButton.getCompoundDrawables()[2].setTint(ContextCompat.getColor(radioButton.getContext(), R.color.color_app_icon_image));
            OnDotAppUtils.setRadioButtonColor(radioButton);
            radioButton.setOnClickListener(v -> handleClick(v));
        }

        private void handleClick(View v) {
            // NO_POSITION means the holder is not bound to a current adapter position, so the tap
            // is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                selectChannel();
            }
        }

        /**
         * Stores the tapped position, reports the channel at that position to the listener, then
         * rebinds all rows so the previously checked button clears.
         */
        private void selectChannel() {
            TenureChannelListAdapter adapter = TenureChannelListAdapter.this;
            String flag = "";
            int step;
            String state;
            if (Integer.parseInt("") != 0) {
                step = 6;
                state = "";
            } else {
                TenureChannelListAdapter.setSelectedPosition(adapter, getAdapterPosition());
                step = 15;
                state = "";
            }
            List current = null;
            OnChannelSelected selected;
            if (step != 0) {
                selected = TenureChannelListAdapter.getListener(TenureChannelListAdapter.this);
                state = "";
            } else {
                selected = null;
            }
            int step1;
            if (Integer.parseInt(state) != 0) {
                step1 = 5;
            } else {
                current = TenureChannelListAdapter.getChannels(TenureChannelListAdapter.this);
                step1 = 2;
                state = "";
            }
            int position;
            if (step1 != 0) {
                position = TenureChannelListAdapter.getSelectedPosition(TenureChannelListAdapter.this);
            } else {
                position = 1;
                flag = state;
            }
            if (Integer.parseInt(flag) == 0) {
                selected.onChannelSelected((TenureChannel) current.get(position));
            }
            TenureChannelListAdapter.this.notifyDataSetChanged();
        }
    }

    public static void setSelectedPosition(TenureChannelListAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        try {
            return channels.size();
        } catch (ArrayIndexOutOfBoundsException e) {}
        return 0;
    }

    /**
     * Ids equal positions, so they follow the row's place in the list, not the channel it holds.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Does nothing for a null or empty list. Otherwise it selects index 0, reports that channel to
     * the listener, which must not be null, and rebinds so the first radio button shows as
     * checked.
     */
    public void setDefaultSelection() {
        List current = this.channels;
        if (current != null && !current.isEmpty()) {
            int parseInt = Integer.parseInt("");
            List list = null;
            int step;
            OnChannelSelected selected;
            if (parseInt != 0) {
                step = 14;
                selected = null;
            } else {
                selectedPosition = 0;
                selected = listener;
                step = 5;
            }
            TenureChannelListAdapter adapter;
            if (step != 0) {
                list = this.channels;
                adapter = this;
            } else {
                adapter = null;
            }
            selected.onChannelSelected((TenureChannel) list.get(adapter.selectedPosition));
            notifyDataSetChanged();
        }
    }
}
