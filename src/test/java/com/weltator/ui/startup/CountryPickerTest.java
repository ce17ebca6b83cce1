/*
 * Checks the country picker opened from the forgot-password form: a search narrows the list, and
 * tapping a row closes the picker and writes that country's dial code into the form. A second test
 * calls the picker's parse directly with raw response bodies.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.custom.model.CountryModel;
import com.weltator.ui.startup.country.CountryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {

    @Test
    public void searchNarrowsTheListAndThePickedDialCodeFillsTheForm() throws Exception {
        Screens.startServer();
        SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
        View form = ForgotPasswordTest.openForgotPassword(signIn);
        form.findViewById(R.id.edttxt_countrycode).performClick();
        // The tap must start CountryActivity; its intent is then used to build the picker, as the
        // system would.
        Intent picker = Screens.nextScreen(signIn);
        assertEquals(CountryActivity.class.getName(), picker.getComponent().getClassName());
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, picker).setup().get();
        RecyclerView list = countries.findViewById(R.id.recyclicview);
        // More than two rows must load first, so the later count of two is a real narrowing.
        Screens.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);

        ((SearchView) countries.findViewById(R.id.searchview)).setQuery("united", false);
        Screens.awaitMain(() -> list.getAdapter().getItemCount() == 2);
        // The count changes before the rows are laid out; idling lets the filtered rows be drawn
        // before their names are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("United Kingdom", "United Arab Emirates"), names(list));

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(countries.isFinishing());
        // The code lands in the form on the sign-in screen that opened the picker.
        assertEquals("44", ((EditText) form.findViewById(R.id.edttxt_countrycode)).getText().toString());
    }

    @Test
    public void theListIsReadFromSegmentAndABadBodyGivesNone() {
        ArrayList<CountryModel> parsed = CountryActivity.Companion.parse(
                " {\"segment\":[{\"id\":\"7\",\"country\":\"Kenya\",\"code\":\"254\"},{}]} ");
        assertEquals(2, parsed.size());
        assertEquals("Kenya", parsed.get(0).getcountry());
        assertEquals("254", parsed.get(0).getcode());

        // A body without segment, or one that is not JSON at all, gives an empty list rather than
        // an exception.
        assertTrue(CountryActivity.Companion.parse("{\"code\":\"200\"}").isEmpty());
        assertTrue(CountryActivity.Companion.parse("Fail").isEmpty());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewName)).getText().toString());
        }
        return names;
    }
}
