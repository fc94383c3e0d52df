/*
 * A RecyclerView adapter that lists one row per EmployeeAccessMain entry, showing a 1-based serial
 * number, the entry's config name, four checkboxes for add, edit, view and delete access, and an
 * overall checkbox. Binding a row reads the entry's four access strings, where "Y" in any case
 * means granted, ticks the boxes to match, and reports that state through the first callback. Each
 * of the four box listeners re-reads all four boxes of its row and reports the result, with
 * position, menu id and access id, through the second callback. The flags, optionId and AccessId
 * are adapter-wide fields that every bind and every click overwrites, so they only describe the
 * row most recently handled.
 */
package com.example.retailapllication.masters.employeeaccess;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.retailapllication.R;
import com.example.retailapllication.bean.EmployeeAccessMain;

import java.util.ArrayList;
import java.util.List;

public class EditAdapter extends RecyclerView.Adapter<EditAdapter.ViewHolder>{

    /**
     * Used only to get the LayoutInflater that creates row views.
     */
    Context context;
    /**
     * Shared by all rows: each bind or click overwrites these with the access id and raw access
     * strings of the row it handles.
     */
    String AccessId,
            add, edit, view, delete;
    List<EmployeeAccessMain> data;
    /**
     * Menu id of the row most recently bound or clicked; passed to both callbacks.
     */
    private int optionId;
    /**
     * Gets one menu id appended on every bind, including each rebind of the same position after
     * scrolling; the adapter only reads its size.
     */
    ArrayList<Integer> optionIdArray = new ArrayList();
    /**
     * The four *CheckList flags carry the add, view, edit and delete values passed to both
     * callbacks; listeners recompute all four before each call.
     */
    boolean addCheckList = false,
            viewCheckList = false,
            deleteCheckList = false,
            editCheckList = false,
            addBoolean = false,
            editBoolean = false,
            deleteBoolean = false,
            viewBoolean = false;
    /**
     * Receives the stored state of each row as it is bound.
     */
    private EditAdapter.onDiningCategoryId onDiningCategoryId;
    /**
     * Receives the new state of a row after the user toggles one of its four boxes.
     */
    private EditAdapter.onDiningCategoryIds onDiningCategoryIds;


    /**
     * Both listener arguments are EditEmployeeAccess, so that type must implement both callback
     * interfaces for these assignments to compile.
     */
    EditAdapter(Context context, List<EmployeeAccessMain> data, EditEmployeeAccess listener, EditEmployeeAccess Listeners) {
        this.context = context;
        this.data = data;
        this.onDiningCategoryId = listener;
        this.onDiningCategoryIds = Listeners;
    }


    /**
     * Inflates the row layout without attaching it, because RecyclerView adds the returned view to
     * the parent itself.
     */
    @Override
    public EditAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.employee_access_add_rec, parent, false);
        return new EditAdapter.ViewHolder(view);
    }

    /**
     * Resets a possibly recycled holder to the entry at this position, reports that state, then
     * installs fresh listeners that capture this position and holder.
     */
    @Override
    public void onBindViewHolder(EditAdapter.ViewHolder holder, int position) {


        optionId = data.get(position).getMenuId();
        AccessId = data.get(position).getAccessId();
        // Concatenating with "" turns the number into text; TextView.setText(int) would instead
        // look up a string resource. Position 0 shows "1".
        holder.SerialNo1.setText("" + (position + 1));
        holder.OptionName.setText("" + data.get(position).getConfigName());

        AccessId = data.get(position).getAccessId();
        add = data.get(position).getAddAccess();
        edit = data.get(position).getUpdateAccess();
        delete = data.get(position).getDeleteAccess();
        view = data.get(position).getReadAccess();

        Log.d("addviewdelete", "onBindViewHolder: "+add +" "+edit+"   "+delete+"   "+view+"   " + AccessId+"   " + optionId);
        // Listeners from the row this holder last showed are removed first, so the setChecked
        // calls below cannot fire them and send a callback for the wrong row.
        holder.Addselect.setOnCheckedChangeListener(null);
        holder.Editselect.setOnCheckedChangeListener(null);
        holder.Deleteselect.setOnCheckedChangeListener(null);
        holder.Viewselect.setOnCheckedChangeListener(null);
        // Each of the four access strings must be non-null, since equalsIgnoreCase is called on
        // them. The overall box is ticked when any one is granted: add "N", edit "y", view "N",
        // delete "N" gives a ticked box.
        if ((add.equalsIgnoreCase("Y"))
                || (edit.equalsIgnoreCase("Y"))
                || (view.equalsIgnoreCase("Y"))
                || (delete.equalsIgnoreCase("Y"))) {
            holder.selectAll1.setChecked(true);

        } else {
            holder.selectAll1.setChecked(false);
        }

        if (add.equalsIgnoreCase("Y")) {
            holder.Addselect.setChecked(true);

        } else {
            holder.Addselect.setChecked(false);

        }

        if (edit.equalsIgnoreCase("Y")) {
            holder.Editselect.setChecked(true);
        } else {
            holder.Editselect.setChecked(false);
        }

        if (delete.equalsIgnoreCase("Y")) {
            holder.Deleteselect.setChecked(true);
        } else {
            holder.Deleteselect.setChecked(false);
        }

        if (view.equalsIgnoreCase("Y")) {
            holder.Viewselect.setChecked(true);
        } else {
            holder.Viewselect.setChecked(false);
        }


        // The flags reported below come from trimmed strings with "Y" as the receiver, so a value
        // such as " y " counts as granted.
        String readAccessString = data.get(position).getReadAccess().trim();
        viewCheckList = "Y".equalsIgnoreCase(readAccessString);

        String addAccessString = data.get(position).getAddAccess().toString().trim();
        addCheckList = "Y".equalsIgnoreCase(addAccessString);

        String updateAccessString = data.get(position).getUpdateAccess().trim();
        editCheckList = "Y".equalsIgnoreCase(updateAccessString);

        String deleteAccessString = data.get(position).getDeleteAccess().trim();
        deleteCheckList = "Y".equalsIgnoreCase(deleteAccessString);

        // Fires on every bind, so the same row is reported again whenever it is rebound, for
        // example when it scrolls back into view.
        onDiningCategoryId.onDiningCategoryId(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);

        Log.d("lll", "onBindViewHolder: " + addCheckList);

        Log.d("rightcheck", "onBindViewHolder: " +add +edit+view+delete);
        // Runs once per stored menu id; on the very first bind the list is empty and the flags
        // keep their values, and on every later bind they end up false. The listeners set all four
        // flags again before reporting, so this does not change what the second callback receives.
        for (int i = 0; i < optionIdArray.size(); i++) {
            addCheckList = false ;
            viewCheckList = false;
            editCheckList = false;
            deleteCheckList = false;

        }

        // Recorded after the loop, so the list size seen there counts only earlier binds.
        optionIdArray.add(data.get(position).getMenuId());

        // CompoundButton updates its own state before calling the listener, so inside each
        // listener the toggled box already reads the new value and the other three boxes supply
        // the rest of the state.
        holder.Addselect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Log.d("ysm", "onBindViewHolder: " +AccessId);
                optionId = data.get(position).getMenuId();

                addCheckList = true;
                // Granting any one access always ticks the overall box.
                holder.selectAll1.setChecked(true);

                if (holder.Editselect.isChecked()) {
                    editCheckList = true;
                } else {
                    editCheckList = false;
                }
                if (holder.Viewselect.isChecked()) {
                    viewCheckList = true;

                } else {
                    viewCheckList = false;

                }
                if (holder.Deleteselect.isChecked()) {
                    deleteCheckList = true;
                } else {
                    deleteCheckList = false;
                }

                AccessId = data.get(position).getAccessId();
                optionId = data.get(position).getMenuId();

                onDiningCategoryIds.onDiningCategoryIds(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);
                Log.d("accessswswws", "onBindViewHolder: " + onDiningCategoryIds);

            } else if (!isChecked) {

                // The overall box is cleared only when none of the other three boxes remains
                // ticked; unticking add while edit is ticked leaves it ticked.
                if (holder.Viewselect.isChecked() || holder.Editselect.isChecked() || holder.Deleteselect.isChecked()) {

                    viewBoolean = true;
                    addBoolean = false;

                } else {
                    viewBoolean = false;
                    addBoolean = false;
                    holder.selectAll1.setChecked(false);
                }
                addCheckList = false;

                if (holder.Viewselect.isChecked()) {
                    viewCheckList = true;
                } else {
                    viewCheckList = false;
                }
                if (holder.Editselect.isChecked()) {
                    editCheckList = true;
                } else {
                    editCheckList = false;
                }
                if (holder.Deleteselect.isChecked()) {
                    deleteCheckList = true;
                } else {
                    deleteCheckList = false;
                }

                // AccessId and optionId are reloaded from this row because another row's bind or
                // click may have overwritten the shared fields since this listener was installed.
                AccessId = data.get(position).getAccessId();
                optionId = data.get(position).getMenuId();

                onDiningCategoryIds.onDiningCategoryIds(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);
            }

        });
        // Mirrors the add listener with edit as the toggled box: ticking reports edit true and the
        // other three as shown; unticking clears the overall box only if add, view and delete are
        // all unticked.
        holder.Editselect.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                optionId = data.get(position).getMenuId();
                editCheckList = true;
                holder.selectAll1.setChecked(true);

                if (holder.Addselect.isChecked()) {
                    addCheckList = true;
                } else {
                    addCheckList = false;
                }
                if (holder.Viewselect.isChecked()) {
                    viewCheckList = true;
                } else {
                    viewCheckList = false;
                }
                if (holder.Deleteselect.isChecked()) {
                    deleteCheckList = true;
                } else {
                    deleteCheckList = false;
                }
                AccessId = data.get(position).getAccessId();
                optionId = data.get(position).getMenuId();

                onDiningCategoryIds.onDiningCategoryIds(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);
            } else if (!isChecked) {
                editCheckList = false;

                if (holder.Viewselect.isChecked() || holder.Addselect.isChecked() || holder.Deleteselect.isChecked()) {
                    viewBoolean = true;
                    editBoolean = false;

                } else {
                    viewBoolean = false;
                    editBoolean = false;
                    holder.selectAll1.setChecked(false);
                }

                if (holder.Viewselect.isChecked()) {
                    viewCheckList = true;
                } else {
                    viewCheckList = false;
                }
                if (holder.Addselect.isChecked()) {
                    addCheckList = true;
                } else {
                    addCheckList = false;
                }
                if (holder.Deleteselect.isChecked()) {
                    deleteCheckList = true;
                } else {
                    deleteCheckList = false;
                }
                AccessId = data.get(position).getAccessId();
                optionId = data.get(position).getMenuId();

                onDiningCategoryIds.onDiningCategoryIds(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);
            }

        });
        // Same pattern for delete, with delete as the toggled box.
        holder.Deleteselect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                optionId = data.get(position).getMenuId();


                holder.selectAll1.setChecked(true);
                deleteCheckList = true;
                if (holder.Addselect.isChecked()) {
                    addCheckList = true;
                } else {
                    addCheckList = false;
                }
                if (holder.Viewselect.isChecked()) {
                    viewCheckList = true;
                } else {
                    viewCheckList = false;
                }
                if (holder.Editselect.isChecked()) {
                    editCheckList = true;
                } else {
                    editCheckList = false;
                }
                AccessId = data.get(position).getAccessId();
                optionId = data.get(position).getMenuId();

                onDiningCategoryIds.onDiningCategoryIds(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);
            } else if (!isChecked) {
                deleteCheckList = false;

                // Deleteselect already reads unticked at this point, so the test depends on the
                // other three boxes only.
                if (holder.Addselect.isChecked()||holder.Viewselect.isChecked() || holder.Editselect.isChecked()  || holder.Deleteselect.isChecked()) {
                    viewBoolean = true;
                    deleteBoolean = false;
                } else {
                    viewBoolean = false;
                    deleteBoolean = false;
                    holder.selectAll1.setChecked(false);
                }

                if (holder.Viewselect.isChecked()) {
                    viewCheckList = true;
                } else {
                    viewCheckList = false;
                }
                if (holder.Addselect.isChecked()) {
                    addCheckList = true;
                } else {
                    addCheckList = false;
                }
                if (holder.Editselect.isChecked()) {
                    editCheckList = true;
                } else {
                    editCheckList = false;
                }
                AccessId = data.get(position).getAccessId();
                optionId = data.get(position).getMenuId();

                onDiningCategoryIds.onDiningCategoryIds(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);
            }
        });

        // Same pattern for view; here the overall box is ticked after the other flags are read
        // rather than before.
        holder.Viewselect.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                optionId = data.get(position).getMenuId();
                viewCheckList = true;
                if (holder.Addselect.isChecked()) {
                    addCheckList = true;
                } else {
                    addCheckList = false;
                }
                if (holder.Deleteselect.isChecked()) {
                    deleteCheckList = true;
                } else {
                    deleteCheckList = false;
                }
                if (holder.Editselect.isChecked()) {
                    editCheckList = true;
                } else {
                    editCheckList = false;
                }
                holder.selectAll1.setChecked(true);
                AccessId = data.get(position).getAccessId();
                optionId = data.get(position).getMenuId();

                onDiningCategoryIds.onDiningCategoryIds(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);

            } else if (!isChecked) {
                // Viewselect already reads unticked here. The overall box stays ticked if add,
                // edit or delete is ticked, and is cleared otherwise.
                if (holder.Addselect.isChecked() || holder.Viewselect.isChecked() || holder.Editselect.isChecked() || holder.Deleteselect.isChecked()) {
                    viewCheckList = true;
                    holder.selectAll1.setChecked(true);
                } else {
                    viewCheckList = false;
                    holder.selectAll1.setChecked(false);
                }

                // Overrides the value set in the branch above, so an untick of view always reports
                // view as false, with the other three read from their boxes.
                viewCheckList = false;
                if (holder.Deleteselect.isChecked()) {
                    deleteCheckList = true;
                } else {
                    deleteCheckList = false;
                }
                if (holder.Addselect.isChecked()) {
                    addCheckList = true;
                } else {
                    addCheckList = false;
                }
                if (holder.Editselect.isChecked()) {
                    editCheckList = true;
                } else {
                    editCheckList = false;
                }
                AccessId = data.get(position).getAccessId();
                optionId = data.get(position).getMenuId();

                onDiningCategoryIds.onDiningCategoryIds(position, optionId, addCheckList, viewCheckList, editCheckList, deleteCheckList, AccessId);

            }
        });
    }


    /**
     * One row per list element; the list is kept as passed to the constructor, so its size here
     * follows that list.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Arguments arrive in the order position, menu id, add, view, edit, delete, access id; the
     * adapter passes its add, view, edit and delete flags in that order.
     */
    public interface onDiningCategoryId {

        void onDiningCategoryId(int position, int optionId, boolean addCheckList, boolean viewBoolean, boolean editBoolean, boolean deleteBoolean, String AccessId);
    }

    /**
     * Same argument order as the bind callback, used for user changes.
     */
    public interface onDiningCategoryIds {

        void onDiningCategoryIds(int position, int optionId, boolean addCheckList, boolean viewBoolean, boolean editBoolean, boolean deleteBoolean, String AccessId);
    }


    /**
     * Looks up the row's seven views once per inflated row, so binding can reuse them without
     * searching the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox selectAll1, Addselect, Editselect, Viewselect, Deleteselect;
        TextView SerialNo1, OptionName;

        public ViewHolder(View itemView) {
            super(itemView);

            selectAll1 = itemView.findViewById(R.id.selectAll1);
            Addselect = itemView.findViewById(R.id.Addselect);
            Editselect = itemView.findViewById(R.id.Editselect);
            Viewselect = itemView.findViewById(R.id.Viewselect);
            Deleteselect = itemView.findViewById(R.id.Deleteselect);
            SerialNo1 = itemView.findViewById(R.id.SerialNo1);
            OptionName = itemView.findViewById(R.id.OptionName);

        }
    }
}
