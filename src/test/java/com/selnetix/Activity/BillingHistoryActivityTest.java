package com.selnetix.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.R;
import com.selnetix.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingHistoryActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void aUserWithNoPlanSeesNoRecord() throws Exception {
        TestSupport.signedInUser();
        BillingHistoryActivity activity = TestSupport.start(BillingHistoryActivity.class, new Intent());
        TextView tvError = activity.findViewById(R.id.tvError);
        TestSupport.waitFor(() -> "No Record".contentEquals(tvError.getText()));
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.recyclerViewBillingHistory)).getAdapter());
    }
}
