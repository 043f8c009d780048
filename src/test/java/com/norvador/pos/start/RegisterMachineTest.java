package com.norvador.pos.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norvador.pos.R;
import com.norvador.pos.testing.PosTestSupport;
import com.norvador.pos.ui.login_second_activity.LoginSecondActivity;
import com.norvador.pos.ui.register_pos_machine.RegisterActivity;
import com.norvador.poslib.call.impl.PosMachineImpl;
import com.norvador.poslib.entity.PosMachine;
import com.norvador.poslib.libconfig.LibConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * RegisterActivity after the first download: the storehouse list holds the branch's active
 * storehouses; the terminal check of the stand-in refuses the commit, and once it has passed the
 * machine is saved with its storehouse and name, here and on the back office.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterMachineTest {

    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        PosTestSupport.startBackend();
        PosTestSupport.activate();
        PosTestSupport.downloadMasterData();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @Test
    public void registeringTheMachineSavesIt() {
        Spinner storehouses = activity.findViewById(R.id.activity_register_spinner);
        assertEquals(1, storehouses.getCount());
        assertEquals("人民路店仓库", storehouses.getSelectedItem());
        assertEquals(0, LibConfig.activePosMachine.getStorehouse_num());

        // the commit asks for the terminal check first, which the stand-in refuses
        activity.findViewById(R.id.activity_register_commit_bt).performClick();
        PosTestSupport.waitForToast(activity.getString(R.string.activity_register_check_failure));

        // past a passed check, the presenter saves the machine and opens the cashier login
        activity.OnTerminalNumCheckSuccess(false);
        Intent next = PosTestSupport.waitForStartedActivity();
        assertEquals(LoginSecondActivity.class.getName(), next.getComponent().getClassName());
        PosMachine saved = PosMachineImpl.getInstance().getPosMachine();
        assertEquals(1, saved.getStorehouse_num());
        assertEquals("禾润超市POS1", saved.getPos_machine_name());
        assertFalse(saved.getPos_machine_token().isEmpty());
        synchronized (BackendServer.store()) {
            JsonObject onServer = BackendServer.store().machineByToken(saved.getPos_machine_token());
            assertEquals(1, onServer.get("storehouse_num").getAsInt());
        }
        assertTrue(activity.isFinishing());
    }
}
