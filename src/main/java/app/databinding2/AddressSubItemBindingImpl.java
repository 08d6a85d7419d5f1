/*
 * Fills one address row from an Address through data binding. The constructor finds ten views by
 * their binding tags. setAddress and invalidateAll then record dirty bits and ask for a rebind.
 * Later, executeBindings takes and clears those bits under the object's lock and writes every view
 * from the current address. The dirty flags are the only state the setters and the binding pass
 * share, and every access to them is inside synchronized(this).
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.StringIds;

import com.lorvilia.prestashop_app.model.Address;

/**
 * Binds one Address to a name line and nine detail lines. Bit 0x1 marks a new address and bit 0x2
 * a full rebind. Mask 3 means either one, and every view write in executeBindings waits on it.
 */
public class AddressSubItemBindingImpl extends AddressSubItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView phoneText;
    /**
     * Despite the name, this line shows the address's second street line (getAddress2), formatted
     * with comma_space.
     */
    private final TextView priceText;
    /**
     * Shows getPhoneMobile formatted with comma_space; the field name does not describe its
     * content.
     */
    private final TextView emailText;
    private final TextView countryText;
    private final TextView cityText;
    private final TextView postcodeText;
    private final TextView stateText;
    private final TextView streetText;
    /**
     * Starts at -1 in the constructor and is read and cleared only inside synchronized(this), so
     * setters and executeBindings never lose a bit.
     */
    private long mDirtyFlags;

    static {
        // No included layouts and no views with ids. All ten views are found by their tags, in
        // slots 0 to 9.
        includedLayouts = null;
        viewsWithIds = null;
    }

    public AddressSubItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the tagged views into an array of 10; indexes 0 to 9 line up with
        // the casts in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, includedLayouts, viewsWithIds));
    }

    private AddressSubItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0);
        // All bits set so nothing looks clean. invalidateAll at the end of the constructor then
        // replaces this with 0x2.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) objects[0];
        // Clears the tag that mapBindings used to find the view; each of the ten views gets the
        // same treatment below.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) objects[1];
        this.nameText.setTag(null);
        this.phoneText = (TextView) objects[2];
        this.phoneText.setTag(null);
        this.priceText = (TextView) objects[3];
        this.priceText.setTag(null);
        this.emailText = (TextView) objects[4];
        this.emailText.setTag(null);
        this.countryText = (TextView) objects[5];
        this.countryText.setTag(null);
        this.cityText = (TextView) objects[6];
        this.cityText.setTag(null);
        this.postcodeText = (TextView) objects[7];
        this.postcodeText.setTag(null);
        this.stateText = (TextView) objects[8];
        this.stateText.setTag(null);
        this.streetText = (TextView) objects[9];
        this.streetText.setTag(null);
        // Stores this binding on the root view so the data binding library can later find the
        // binding from that view.
        setRootTag(view);
        // Schedules a first pass even before any setAddress, so a fresh row shows a null address:
        // a "null null" name and every line VISIBLE.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for an id this layout does not declare, e.g. BindingIds.name (49), so the
        // caller knows the variable was not taken.
        boolean variableSet = true;
        if (BindingIds.address == variableId) {
            setAddress((Address) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddress(final Address address) {
        // The Address is not registered for change events, and onFieldChange always returns false.
        // Edits to the same instance show only after another setAddress or invalidateAll.
        this.mAddress = address;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells any observers of this binding that property 1 (address) changed.
        notifyPropertyChanged(BindingIds.address);
        // Asks for a rebind instead of binding now; several setter calls before the pass collapse
        // into one executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction (flags 0x2) and after any setAddress, and false once
            // executeBindings has cleared the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Any pending 0x1 is dropped, but the next pass still writes
            // everything because only mask 3 is tested.
            this.mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object component, final int fieldId) {
        // Always false: no observed field can trigger a rebind, so only the setters and
        // invalidateAll schedule one.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a setAddress during this pass sets fresh
            // bits and gets its own later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Address address = this.mAddress;
        // For flags 0x1 (new address) or 0x2 (full rebind) this is nonzero; for 0 the whole pass
        // writes nothing.
        final long dirtyFlagsWithAddress = dirtyFlags & 3L;
        String fullName = null;
        String addressPhoneString;
        String addressStateString;
        String addressStreetString;
        String priceString;
        String emailString;
        String countryString;
        String cityString;
        String postcodeString;
        int priceTextVisVal;
        int emailTextVisVal;
        int countryTextVisVal;
        int cityTextVisVal;
        int postcodeTextVisVal;
        int stateTextVisVal;
        int streetTextVisVal;
        if (dirtyFlagsWithAddress != 0) {
            String addressPriceString;
            String addressPostcodeString;
            String addressEmailString;
            String addressLastNameString;
            String addressCityString;
            String addressCountryString;
            String addressFirstNameString;
            // With a null address every value is null. Null never counts as empty, so every line
            // keeps visibility VISIBLE.
            if (address != null) {
                addressStreetString = address.getAddress1();
                addressPhoneString = address.getPhone();
                addressStateString = address.getState();
                addressPriceString = address.getAddress2();
                addressPostcodeString = address.getPostcode();
                addressEmailString = address.getPhoneMobile();
                addressLastNameString = address.getLastName();
                addressCityString = address.getCity();
                addressCountryString = address.getCountry();
                addressFirstNameString = address.getFirstName();
            } else {
                addressFirstNameString = null;
                addressEmailString = null;
                addressStateString = null;
                addressPriceString = null;
                addressPostcodeString = null;
                addressPhoneString = null;
                addressCityString = null;
                addressCountryString = null;
                addressStreetString = null;
                addressLastNameString = null;
            }
            // Only an exact empty string counts as empty. Null or whitespace still leaves the line
            // VISIBLE.
            boolean streetIsEmpty = addressStreetString != null && addressStreetString.equals("");
            if (dirtyFlagsWithAddress != 0) {
                // Each line records its empty or non-empty choice as one of a pair of bits in the
                // local copy, here 0x800 for an empty street and 0x400 otherwise.
                dirtyFlags |= streetIsEmpty ? 0x800L : 0x400L;
            }
            boolean stateIsEmpty = addressStateString != null && addressStateString.equals("");
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= stateIsEmpty ? 0x8000L : 0x4000L;
            }
            // Price, postcode, email and country go through the comma_space format, and city goes
            // through hyphen_space. Phone, state and street are shown exactly as given.
            priceString = this.priceText.getResources().getString(StringIds.comma_space, addressPriceString);
            postcodeString = this.postcodeText.getResources().getString(StringIds.comma_space, addressPostcodeString);
            emailString = this.emailText.getResources().getString(StringIds.comma_space, addressEmailString);
            cityString = this.cityText.getResources().getString(StringIds.hyphen_space, addressCityString);
            countryString = this.countryText.getResources().getString(StringIds.comma_space, addressCountryString);
            // The name is the first name, one space, then the last name. Java concatenation writes
            // a null part as "null", so a null address gives "null null".
            String firstNameWithSpace = addressFirstNameString + " ";
            boolean priceIsEmpty = addressPriceString != null && addressPriceString.equals("");
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= priceIsEmpty ? 0x8L : 0x4L;
            }
            boolean postcodeIsEmpty = addressPostcodeString != null && addressPostcodeString.equals("");
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= postcodeIsEmpty ? 0x80L : 0x40L;
            }
            boolean emailIsEmpty = addressEmailString != null && addressEmailString.equals("");
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= emailIsEmpty ? 0x2000L : 0x1000L;
            }
            boolean cityIsEmpty = addressCityString != null && addressCityString.equals("");
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= cityIsEmpty ? 0x20L : 0x10L;
            }
            boolean countryIsEmpty = addressCountryString != null && addressCountryString.equals("");
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= countryIsEmpty ? 0x200L : 0x100L;
            }
            // A line whose value is an empty string is hidden (GONE).
            streetTextVisVal = streetIsEmpty ? View.GONE : View.VISIBLE;
            stateTextVisVal = stateIsEmpty ? View.GONE : View.VISIBLE;
            // For first name "A" and last name "B" the result is "A B"; an empty last name still
            // leaves the trailing space.
            fullName = firstNameWithSpace + addressLastNameString;
            priceTextVisVal = priceIsEmpty ? View.GONE : View.VISIBLE;
            postcodeTextVisVal = postcodeIsEmpty ? View.GONE : View.VISIBLE;
            emailTextVisVal = emailIsEmpty ? View.GONE : View.VISIBLE;
            cityTextVisVal = cityIsEmpty ? View.GONE : View.VISIBLE;
            countryTextVisVal = countryIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are never shown: the view writes below use the same mask-3 test, so
            // with no bits set no view is touched.
            addressPhoneString = null;
            priceString = null;
            emailString = null;
            countryString = null;
            cityString = null;
            postcodeString = null;
            addressStateString = null;
            addressStreetString = null;
            postcodeTextVisVal = 0;
            priceTextVisVal = 0;
            emailTextVisVal = 0;
            countryTextVisVal = 0;
            cityTextVisVal = 0;
            stateTextVisVal = 0;
            streetTextVisVal = 0;
        }
        // All ten views are rewritten together. The phone line has no visibility rule, so its
        // visibility is never changed here.
        if ((dirtyFlags & 3L) != 0) {
            // The name line has no visibility rule, so a fully null address still shows "null
            // null".
            TextViewBindingAdapter.setText(this.nameText, fullName);
            TextViewBindingAdapter.setText(this.phoneText, addressPhoneString);
            TextViewBindingAdapter.setText(this.priceText, priceString);
            this.priceText.setVisibility(priceTextVisVal);
            TextViewBindingAdapter.setText(this.emailText, emailString);
            this.emailText.setVisibility(emailTextVisVal);
            TextViewBindingAdapter.setText(this.countryText, countryString);
            this.countryText.setVisibility(countryTextVisVal);
            TextViewBindingAdapter.setText(this.cityText, cityString);
            this.cityText.setVisibility(cityTextVisVal);
            TextViewBindingAdapter.setText(this.postcodeText, postcodeString);
            this.postcodeText.setVisibility(postcodeTextVisVal);
            TextViewBindingAdapter.setText(this.stateText, addressStateString);
            this.stateText.setVisibility(stateTextVisVal);
            TextViewBindingAdapter.setText(this.streetText, addressStreetString);
            this.streetText.setVisibility(streetTextVisVal);
        }
    }
}
