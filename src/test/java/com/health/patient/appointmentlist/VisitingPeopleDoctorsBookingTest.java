package com.health.patient.appointmentlist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evtario.patientbase.bean.DepartmentDetail;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenterImpl;
import com.evtario.patientbase.createappointment.CreateAppointmentView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegContract;
import com.health.patient.appointmentdetail.cancel.CancelAppointmentRegPresenter;
import com.health.patient.departmentlist.detail.DepartmentDetailContract;
import com.health.patient.departmentlist.detail.DepartmentDetailPresenterImpl;
import com.health.patient.registrationpeople.delete.DeleteRegistrationPeopleContract;
import com.health.patient.registrationpeople.delete.DeleteRegistrationPeoplePresenterImpl;
import com.health.stubserver.StubServerRule;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Visiting people, a department's doctors, booking and "my appointments" against the stand-in
 * server's user u1 (cards c1, c2; doctor d1 of 心内科 with schedule s1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VisitingPeopleDoctorsBookingTest.App.class)
public class VisitingPeopleDoctorsBookingTest {

    public static class App extends BaseApplication {
        @Override
        public boolean isDoctor() {
            return false;
        }

        @Override
        public boolean isDebugBuild() {
            return true;
        }

        @Override
        public void goToMainActivity(Activity theActivity) {
        }

        @Override
        public void goToMedicalCardRechargeInfo(Context context, String kpl_id) {
        }
    }

    private static final class Result extends HttpRequestListener {
        String body;
        String message;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            message = strMsg;
            return true;
        }
    }

    @Rule
    public StubServerRule stub = new StubServerRule();

    private Application app;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        Result login = new Result();
        new EvtarioHttpRequestUtil(app).login("13800000001", "abc123", "1", login);
        StubServerRule.awaitResponses();
        AppSharedPreferencesHelper.setCurrentUserToken(EvtarioHttpRequestUtil.parseDataObject(login.body).getString("token"));
    }

    /** A view of the given type that records the name of each call (and keeps the arguments). */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, final List<Object> args) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, a) -> {
            calls.add(method.getName());
            if (a != null) {
                for (Object o : a) {
                    args.add(o);
                }
            }
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        });
    }

    private List<AppointmentInfo> myAppointments() {
        final List<List<AppointmentInfo>> lists = new ArrayList<>();
        new Presenter(app, new Presenter.VirtualView() {
            @Override
            public void showLoading() {
            }

            @Override
            public void dismissLoading() {
            }

            @Override
            public void onGetAppointmentsSuccess(List<AppointmentInfo> list) {
                lists.add(list);
            }

            @Override
            public void onGetAppointmentsFailure(String message) {
            }
        }).getAppointmentList(0);
        StubServerRule.awaitResponses();
        return lists.get(0);
    }

    @Test
    public void deletedCardLeavesItsPersonOutOfTheList() {
        List<Object> args = new ArrayList<>();
        new DeleteRegistrationPeoplePresenterImpl(recorder(DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView.class, args), app)
                .deleteRegistrationPeople("c2");
        StubServerRule.awaitResponses();

        assertTrue(calls.contains("onDeleteCardsSuccess"));
        PersonModel left = (PersonModel) args.get(args.size() - 1);
        assertEquals(1, left.getPerson_array().size());
        Person person = left.getPerson_array().get(0);
        assertEquals("张三", person.getPatient_name());
        assertEquals("c1", person.getCard_info().get(0).getCard_id());
    }

    @Test
    public void departmentDetailShowsItsDoctors() {
        List<Object> args = new ArrayList<>();
        new DepartmentDetailPresenterImpl(recorder(DepartmentDetailContract.DepartmentDetailView.class, args), app)
                .getDepartmentDetail("11");
        StubServerRule.awaitResponses();

        assertTrue(calls.contains("buildDepartmentDescriptionCard"));
        assertTrue(calls.contains("buildDoctorsCard"));
        DepartmentDetail detail = (DepartmentDetail) args.get(args.size() - 1);
        DoctorInfo doctor = detail.getDoctor_list().get(0);
        assertEquals("王明", doctor.getDoctor_name());
        assertEquals("d1", doctor.getDoctor_guid());
    }

    @Test
    public void bookedAppointmentIsListedToVisitAndGoneOnceCancelled() {
        final List<String> created = new ArrayList<>();
        new CreateAppointmentPresenterImpl(new CreateAppointmentView() {
            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void createAppointmentFinish(String result) {
                created.add(EvtarioHttpRequestUtil.parseDataObject(result).getString("appointment_id"));
            }

            @Override
            public void setHttpException(String error) {
                created.add(null);
            }
        }, app).registerAppointmentCreatePT("11", "d1", "c1", null, "2027-01-04", "1", null, null, null, "s1", "");
        StubServerRule.awaitResponses();
        String appointmentId = created.get(0);
        assertNotNull(appointmentId);

        AppointmentInfo booked = null;
        for (AppointmentInfo info : myAppointments()) {
            if (appointmentId.equals(info.getId())) {
                booked = info;
            }
        }
        assertNotNull(booked);
        assertEquals("2", booked.getStatus());
        assertEquals("12.00元", booked.getCost());

        List<Object> args = new ArrayList<>();
        CancelAppointmentRegPresenter cancel = new CancelAppointmentRegPresenter(app);
        cancel.attachViewToPresenter(recorder(CancelAppointmentRegContract.View.class, args));
        cancel.cancelAppointmentReg(true, appointmentId);
        StubServerRule.awaitResponses();
        assertTrue(calls.contains("onCancelAppointmentRegFinish"));

        for (AppointmentInfo info : myAppointments()) {
            assertFalse(appointmentId.equals(info.getId()));
        }
    }

    @Test
    public void fullScheduleRefusesBooking() {
        final List<String> errors = new ArrayList<>();
        new CreateAppointmentPresenterImpl(new CreateAppointmentView() {
            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void createAppointmentFinish(String result) {
                errors.add(null);
            }

            @Override
            public void setHttpException(String error) {
                errors.add(error);
            }
        }, app).registerAppointmentCreatePT("11", "d1", "c1", null, "2027-01-05", "2", null, null, null, "s2", "");
        StubServerRule.awaitResponses();
        assertEquals("该号源已约满", errors.get(0));
    }
}
