package app.widget.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;

/**
 * This class is analog of
 * {@link android.widget.RadioGroup RadioGroup} for
 * {@link android.widget.RadioButton RadioButton} inside {@link com.google.android.flexbox.FlexboxLayout FlexboxLayout}.
 */
public class RadioFlexboxLayout extends FlexboxLayout {

    // holds the checked id; the selection is empty by default
    private int checkedId = View.NO_ID;
    // tracks children radio buttons checked state
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    // when true, checkedChangeListener discards events
    private boolean ignoreCheckChanges = false;
    // listener notified when the checked id changes
    private OnCheckedChangeListener checkedListener;
    /**
     * Installed once through the superclass, and an outside hierarchy listener becomes its
     * delegate instead of replacing it.
     */
    private ChildChangeListener hierarchyListener;

    public RadioFlexboxLayout(Context context) {
        super(context);
        setupListeners();
    }

    public RadioFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    private void setupListeners() {
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new ChildChangeListener();
        // Must call super, because this class's override only stores a delegate and the wiring
        // listener would never be installed.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * A child added already checked takes over the selection, and the previously checked button is
     * unchecked first.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton) child;
            if (button.isChecked()) {
                // Set while the old button is unchecked so that change event is ignored rather
                // than taken as a new selection.
                ignoreCheckChanges = true;
                if (checkedId != View.NO_ID) {
                    setRadioChecked(checkedId, false);
                }
                ignoreCheckChanges = false;
                setCheckedId(button.getId());
            }
        }
        super.addView(child, index, params);
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // re-applies the checked state of the remembered radio button
        if (checkedId != View.NO_ID) {
            // Guarded so the re-check skips the selection logic. setCheckedId then notifies the
            // listener even though the id has not changed.
            ignoreCheckChanges = true;
            setRadioChecked(checkedId, true);
            ignoreCheckChanges = false;
            setCheckedId(checkedId);
        }
    }

    /**
     * Searches this view's subtree by id. A missing id, or a match that is not a RadioButton, is
     * skipped.
     */
    private void setRadioChecked(int id, boolean checked) {
        View radioButton = findViewById(id);
        if (radioButton != null && radioButton instanceof RadioButton) {
            ((RadioButton) radioButton).setChecked(checked);
        }
    }

    /**
     * Notifies on every call, including when the id equals the previous one.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkedListener != null) {
            checkedListener.onCheckedChanged2(this, checkedId);
        }
    }

    /**
     * Register a callback to be invoked when the checked radio button
     * changes in this group.
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedListener = listener;
    }

    /**
     * Stores the caller's listener as the delegate only, so the internal listener stays installed
     * and child wiring keeps working.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        hierarchyListener.delegate = listener;
    }

    /**
     * Interface definition for a callback to be invoked when the checked
     * radio button changed in this group.
     */
    public interface OnCheckedChangeListener {

        /**
         * Called when the checked radio button has changed.
         *
         * @param group     the group in which the checked radio button has changed
         * @param checkedId the unique identifier of the newly checked radio button
         */
        void onCheckedChanged2(RadioFlexboxLayout group, int checkedId);
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Set while this class changes a button itself, so those programmatic changes do not
            // start another selection.
            if (ignoreCheckChanges) {
                return;
            }
            // Unchecking the old button fires this listener again, and the flag makes that nested
            // call return early.
            ignoreCheckChanges = true;
            if (checkedId != View.NO_ID) {
                setRadioChecked(checkedId, false);
            }
            ignoreCheckChanges = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * Wires up child radio buttons and forwards all calls to {@link #delegate}, if present.
     */
    private class ChildChangeListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct RadioButton children are wired, so buttons nested deeper get no listener
            // from this class.
            if (parent == RadioFlexboxLayout.this && child instanceof RadioButton) {
                // Every button needs an id because the selection is stored and looked up by id.
                // View.generateViewId gives values that do not clash with resource ids.
                if (child.getId() == View.NO_ID) {
                    child.setId(View.generateViewId());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }
            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // A removed button loses the listener, so it no longer changes the selection.
            if (parent == RadioFlexboxLayout.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }
}
