/*
 * Checks that profiles created and renamed through CreateEditProfileActivity show up in
 * ManageProfileActivity's list. The list screen is built through an ActivityController so that it
 * can be paused and resumed after each save. The editor is started separately, from the intent the
 * list screen fired. names flattens the list into a semicolon-joined string, so that the whole
 * order can be compared in one assertion.
 */
package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ManageProfileActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // The null check makes the loop return an empty string while no adapter is set yet, and
        // the waits rely on that.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            names.append(((TextView) TestSupport.row(list, i).findViewById(R.id.tvTitle)).getText()).append(';');
        }
        return names.toString();
    }

    /** Fills the editor, saves, and returns to the list once it shows the name. */
    private static String save(ActivityController<ManageProfileActivity> manage, CreateEditProfileActivity editor, String name, String age) {
        ((EditText) editor.findViewById(R.id.etName)).setText(name);
        ((RadioButton) editor.findViewById(R.id.rgAgeRestriction).findViewWithTag(age)).setChecked(true);
        editor.findViewById(R.id.tvSave).performClick();
        // The editor finishing is the signal that the save has gone through.
        TestSupport.waitFor(editor::isFinishing);
        // Pausing and resuming the list screen stands in for coming back to it from the editor.
        manage.pause().resume();
        RecyclerView list = manage.get().findViewById(R.id.recyclerViewManageProfile);
        // The trailing ";" keeps the match exact: "Junior;" does not match inside "Junior Two;".
        TestSupport.waitFor(() -> names(list).contains(name + ";"));
        return names(list);
    }

    @Test
    public void aCreatedAndARenamedProfileShowInTheList() throws Exception {
        String mainId = TestSupport.signedInUser().getString("main_id");
        ActivityController<ManageProfileActivity> manage = Robolectric.buildActivity(ManageProfileActivity.class).setup();
        RecyclerView list = manage.get().findViewById(R.id.recyclerViewManageProfile);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // A newly signed-in account lists only its own profile.
        assertEquals("Tester;", names(list));

        manage.get().findViewById(R.id.tvAddProfile).performClick();
        Intent create = TestSupport.nextStarted(manage.get());
        assertEquals("create", create.getStringExtra("isFrom"));
        // The new profile is added at the end, after the main profile.
        assertEquals("Tester;Junior;", save(manage, TestSupport.start(CreateEditProfileActivity.class, create), "Junior", "2"));

        // Row 1 is the profile that was just created.
        TestSupport.row(list, 1).findViewById(R.id.ivEditProfile).performClick();
        CreateEditProfileActivity editor = TestSupport.start(CreateEditProfileActivity.class, TestSupport.nextStarted(manage.get()));
        EditText etName = editor.findViewById(R.id.etName);
        // The editor fills its fields asynchronously, so the test waits for the name before
        // checking the age.
        TestSupport.waitFor(() -> "Junior".contentEquals(etName.getText()));
        RadioGroup ages = editor.findViewById(R.id.rgAgeRestriction);
        // The radio buttons carry the age level in their tags, which is also how save picks one.
        assertEquals("2", ages.findViewById(ages.getCheckedRadioButtonId()).getTag());
        assertEquals("Edit Profile", ((TextView) editor.findViewById(R.id.tvTitle)).getText().toString());

        assertEquals("Tester;Junior Two;", save(manage, editor, "Junior Two", "3"));
        // Read straight from the backend. The edit raised the age level to 3, which is stored with
        // maturity "16+".
        JSONObject junior = TestSupport.post("manageprofile", "user_id", mainId).getJSONArray("data").getJSONObject(1);
        assertEquals("3", junior.getString("age_restriction"));
        assertEquals("16+", junior.getString("maturity"));
    }
}
