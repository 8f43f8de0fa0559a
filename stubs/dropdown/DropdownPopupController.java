// Stand-in for Material's dropdown menu end icon: the icon follows whether the text field's popup is showing.
package dropdown;

import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownPopupController {
    public AutoCompleteTextView autoCompleteView;
    public View endIcon;
    public boolean popupShowing;

    public void updateIconState(boolean showing) {
        endIcon.setActivated(showing);
    }

    public void togglePopup() {
        if (autoCompleteView.isPopupShowing()) {
            autoCompleteView.dismissDropDown();
        } else {
            autoCompleteView.showDropDown();
        }
    }
}
