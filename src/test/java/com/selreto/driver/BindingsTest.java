/*
 * Checks under Robolectric that each listed view binding inflates its layout into a themed parent,
 * and that every public instance field it exposes holds a view that can be found from the
 * binding's root by its id. Each binding is reached by reflection through its static
 * inflate(LayoutInflater, ViewGroup, boolean) method, so covering a new binding needs only its
 * class added to the array.
 */
package com.selreto.driver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.selreto.driver.databinding.ActivitySignupUplaodDocsBinding;
import com.selreto.driver.databinding.ActivitySignupVehicalBinding;
import com.selreto.driver.databinding.ActivitySplashBinding;
import com.selreto.driver.databinding.ActivityTaskAssignmentsBinding;
import com.selreto.driver.databinding.ActivityUploadRegistrationDocumentsBinding;
import com.selreto.driver.databinding.AppBarMainBinding;
import com.selreto.driver.databinding.CompleteProgressBarDialogBinding;
import com.selreto.driver.databinding.FragmentProfileBinding;
import com.selreto.driver.databinding.GetAllorderhistorylistBinding;
import com.selreto.driver.databinding.GetAllpendingorderslistBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The committed view bindings inflate their layouts and find every view they name. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        Class<?>[] bindings = {ActivitySignupUplaodDocsBinding.class, ActivitySignupVehicalBinding.class,
                ActivitySplashBinding.class, ActivityTaskAssignmentsBinding.class,
                ActivityUploadRegistrationDocumentsBinding.class, AppBarMainBinding.class,
                CompleteProgressBarDialogBinding.class, FragmentProfileBinding.class,
                GetAllorderhistorylistBinding.class, GetAllpendingorderslistBinding.class};
        // Inflation uses the app theme around the test context so that attributes the layouts take
        // from the theme resolve.
        ContextThemeWrapper themed = new ContextThemeWrapper(TestSupport.context(), R.style.Theme_TreeDriveDeliveryBoy);
        // One parent is shared by every binding. Because inflate attaches with true, each root
        // becomes this parent's child, and the getParent check below relies on that.
        ViewGroup parent = new FrameLayout(themed);
        for (Class<?> type : bindings) {
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(themed), parent, true);
            View root = binding.getRoot();
            assertSame(type.getSimpleName(), parent, root.getParent());
            int views = 0;
            for (Field field : type.getFields()) {
                // Only per-instance view references are counted. Every other public field is cast
                // to View, so a field of any other type fails the test.
                if (Modifier.isStatic(field.getModifiers())) continue;
                View view = (View) field.get(binding);
                assertNotNull(type.getSimpleName() + "." + field.getName(), view);
                // findViewById returns the first match in the subtree, so this also fails when an
                // earlier view in the same layout has the same id.
                assertSame(type.getSimpleName() + "." + field.getName(), view, root.findViewById(view.getId()));
                views++;
            }
            // Without this, a binding that exposes no views would pass without checking anything.
            assertTrue(type.getSimpleName(), views > 0);
        }
    }
}
