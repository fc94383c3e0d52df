/*
 * Binds a list of setting details to editable rows in a dialog, each row showing the setting name,
 * a checkbox for its Y or N value and a comment field. Edits are written straight into the bound
 * PreferenceSettingDtlDetail objects, so the list passed to the constructor holds the edited
 * state, and convertOfferListToJson serializes that whole list with Gson. The adapter remembers
 * the last tapped row so that row requests focus when it is bound again, and tapping a comment
 * field opens the soft keyboard in the dialog's window.
 */
package com.example.retailapllication.masters.preferencesettingmaster;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.PreferenceSettingDtlDetail;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.List;

public class EditAdapterPreference extends  RecyclerView.Adapter<EditAdapterPreference.ViewHolder> {

    Context context;
    /**
     * The caller's own list; the constructor keeps the reference, so row edits change the caller's
     * items in place.
     */
    List<PreferenceSettingDtlDetail> data;
    /**
     * Used here only in the bind log.
     */
    String appname,branchName;
    AlertDialog dialog;
    /**
     * Position of the last tapped comment field; it starts at 0, so the first row requests focus
     * when bound until another row is tapped.
     */
    private int selectedPosition;


    public EditAdapterPreference(Context context, List<PreferenceSettingDtlDetail> data, String appname, String branchName, AlertDialog dialog) {
        this.context=context;
        this.data=data;
        this.appname=appname;
        this.branchName=branchName;
        this.dialog=dialog;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditAdapterPreference.ViewHolder(LayoutInflater.from(context).inflate(R.layout.preference_edit_card,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PreferenceSettingDtlDetail responsedata= data.get(position);

        Log.d("editeddata", "onBindViewHolder: "+responsedata.getSettingIdName()+"   "+ responsedata.getComments()+"   "+branchName+" "+appname);


        holder.preference.setText(responsedata.getSettingIdName());
        if (holder.commentsWatcher != null) {
            holder.entercomments.removeTextChangedListener(holder.commentsWatcher);
        }
        holder.entercomments.setText(responsedata.getComments());
        holder.action.setOnCheckedChangeListener(null);

        // Any value other than "Y", ignoring case, shows the box unchecked.
        if (responsedata.getSettingValue().equalsIgnoreCase("Y")) {
            holder.action.setChecked(true);
        }else {
            holder.action.setChecked(false);
        }

        // The old listener is removed and the new one is attached after setChecked above, so that
        // initial state does not write back into this or a previously bound item.
        holder.action.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // setChecked with the state the box already has does not fire this listener again,
                // so these calls do not loop; the item gets "Y" or "N".
                if (isChecked){
                    holder.action.setChecked(true);
                    responsedata.setSettingValue("Y");
                }else {
                    holder.action.setChecked(false);
                    responsedata.setSettingValue("N");

                }
            }
        });

        // The previous watcher is removed before setText above, so each view writes only into
        // the item it is currently bound to.
        holder.commentsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This method is called before the text is changed.
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // This method is called when the text is changed.
            }

            @Override
            public void afterTextChanged(Editable editable) {

                String newentercomments= editable.toString();
                // Each keystroke updates the bound item, so no separate save step is needed before
                // convertOfferListToJson.
                responsedata.setComments(newentercomments);

            }
        };
        holder.entercomments.addTextChangedListener(holder.commentsWatcher);


        // Only the remembered row asks for focus; the others drop it, so a recycled view does not
        // carry focus into another item.
        if (position == selectedPosition) {
            holder.entercomments.requestFocus();
        } else {
            holder.entercomments.clearFocus();
        }

        holder.entercomments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time; storing it makes the next bind of
                // this row request focus.
                selectedPosition = position;
                holder.entercomments.requestFocus();
                popupkeyboard(holder.entercomments);



            }
        });
    }


    /**
     * Focuses the field and sets the dialog window to keep input visible, then after 200 ms
     * toggles the soft keyboard and clears the two window flags that can keep the input method
     * from attaching to the dialog; null input is ignored.
     */
    private void popupkeyboard(TextInputEditText priceTextView) {
        if (priceTextView == null) {
            return;
        }

        priceTextView.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The delay lets the focus request take effect before the keyboard is toggled.
        priceTextView.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        }, 200);
    }



    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * commentsWatcher remembers the watcher attached to this row, so the next bind can detach it
     * before setting new text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView preference;
        TextInputEditText entercomments;
        CheckBox action;
        TextWatcher commentsWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            preference=itemView.findViewById(R.id.preference);
            entercomments=itemView.findViewById(R.id.entercomments);
            action=itemView.findViewById(R.id.action);
        }
    }


    /**
     * Serializes the current list, including checkbox and comment edits, using Gson's default
     * field names.
     */
    public String convertOfferListToJson() {
        Gson gson = new Gson();
        return gson.toJson(data);
    }



}
