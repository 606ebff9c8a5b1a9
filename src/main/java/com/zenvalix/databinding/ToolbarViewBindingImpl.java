/*
 * Concrete toolbar binding. It maps the toolbar's views into an array by id, wraps the five item
 * views in ToolbarItemViewBinding, and passes all of them to the ToolbarViewBinding constructor.
 * The layout has no variables or observed fields, so the rebind cycle only tracks a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.zenvalix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenvalix.R;

public class ToolbarViewBindingImpl extends ToolbarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 holds the root, which is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filters_item, 1);
        sViewsWithIds.put(R.id.chat_mini_item, 2);
        sViewsWithIds.put(R.id.chat_close_item, 3);
        sViewsWithIds.put(R.id.notification_item, 4);
        sViewsWithIds.put(R.id.settings_item, 5);
        sViewsWithIds.put(R.id.back_button, 6);
        sViewsWithIds.put(R.id.title, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ToolbarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows sViewsWithIds: 1 filters, 2 chat mini, 3 chat close, 4 notification,
        // 5 settings, 6 back button, 7 title. An item slot that is null gives a null item binding.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , bindings[3] != null ? ToolbarItemViewBinding.bind((View) bindings[3]) : null
            , bindings[2] != null ? ToolbarItemViewBinding.bind((View) bindings[2]) : null
            , bindings[1] != null ? ToolbarItemViewBinding.bind((View) bindings[1]) : null
            , bindings[4] != null ? ToolbarItemViewBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ToolbarItemViewBinding.bind((View) bindings[5]) : null
            , (AppCompatTextView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view; setRootTag then links this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting with the flag set makes the first rebind run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the method returns true for
        // any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so running the bindings only means clearing the flag under the
        // lock that invalidateAll also takes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
