/*
 * Shows tickets in a dialog, one row per TicketTemporary with its category name and a state label.
 * The list can be handed to the constructor, so rows appear without an extra call. setData
 * replaces the list and redraws; a null list means zero rows. Each created row is rescaled by the
 * shared screen-width scale before its two text views are looked up.
 */
package com.norvador.pos.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvador.pos.R;
import com.norvador.pos.base.BaseApplication;
import com.norvador.pos.base.RelayoutViewTool;
import com.norvador.poslib.model.TicketTemporary;

import java.util.List;

public class VipStrangeExitTicketAdapter extends RecyclerView.Adapter<VipStrangeExitTicketAdapter.VipStrangeExitTicketHolder> {

    /**
     * The list is kept by reference. The context is used later to inflate rows.
     */
    public VipStrangeExitTicketAdapter(Context context, List<TicketTemporary> ticketSendDetails) {
        this.ticketSendDetailList = ticketSendDetails;
        this.mContext = context;
    }

    public void setData(List<TicketTemporary> ticketSendDetails) {
        this.ticketSendDetailList = ticketSendDetails;
        notifyDataSetChanged();
    }

    @Override
    public VipStrangeExitTicketHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_strange_exit_ticket_item, viewGroup, false);
        RelayoutViewTool.relayoutViewWithScale(view, BaseApplication.mScreenWidthScale);
        return new VipStrangeExitTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(VipStrangeExitTicketHolder holder, int posi) {
        holder.disPlay(ticketSendDetailList.get(posi));
    }

    @Override
    public int getItemCount() {
        return ticketSendDetailList == null ? 0 : ticketSendDetailList.size();
    }

    class VipStrangeExitTicketHolder extends RecyclerView.ViewHolder {
        private TextView name, state;
        public VipStrangeExitTicketHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.dialog_strange_exit_ticket_find_item_name);
            state = itemView.findViewById(R.id.dialog_strange_exit_ticket_find_item_state);
        }

        public void disPlay(TicketTemporary ticketSend) {
            name.setText(ticketSend.getTicket_category());
            // State codes map as follows: 1 to "启用", 3 to "启用|已消费", and 5 to "启用|作废". Any other
            // code clears the state view.
            int code = ticketSend.getTicket_send_state_code();
            if (code == 1) {
                state.setText("启用");
            } else if (code == 3) {
                state.setText("启用|已消费");
            } else if (code == 5) {
                state.setText("启用|作废");
            } else {
                state.setText("");
            }
        }
    }

    /**
     * Declared after the inner class, which Java allows; both fields are set by the constructor
     * and read by the adapter methods.
     */
    private List<TicketTemporary> ticketSendDetailList;
    private Context mContext;
}
