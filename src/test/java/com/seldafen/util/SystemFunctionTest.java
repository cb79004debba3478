/*
 * Robolectric tests of SystemFunction's static URL builders. setUp fixes the H5 channel and the
 * production environment before each test, and tearDown switches development off again, so no test
 * starts in the development environment another one left on. The checks compare page, API and
 * upload addresses in both environments, and also cover isTgUrl and the filling of the ${h5_path}
 * placeholder.
 */
package com.seldafen.util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Web addresses built for the configured H5 channel and the production or development servers.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemFunctionTest {

    @Before
    public void setUp() {
        // The channel is the path segment that the page URLs below carry after project/.
        SystemFunction.setH5PatientChannel("binzhoushirenmin");
        SystemFunction.setDevelopingEnv(false);
    }

    @After
    public void tearDown() {
        SystemFunction.setDevelopingEnv(false);
    }

    @Test
    public void pageUrlsTakeTheChannelAndTheDevelopmentHost() {
        // In production, page addresses use the app host.
        assertEquals("https://app.healthportal.example/app/html/project/binzhoushirenmin/register/flow.html",
                SystemFunction.getAppointNoticeUrl());
        assertEquals("https://app.healthportal.example/wechat/static/search/search.html",
                SystemFunction.getDiseaseSearchUrl());

        SystemFunction.setDevelopingEnv(true);
        // In development the same path moves to the beta front-end host.
        assertEquals("https://fe-beta1.healthportal.example/app/html/project/binzhoushirenmin/register/flow.html",
                SystemFunction.getAppointNoticeUrl());
        // The doctor pages keep their path and change only the host.
        assertEquals("https://fe-beta1.healthportal.example/doctor/html/prescription/detail.html",
                SystemFunction.getDoctordrugPrescriptionurl());
        assertEquals("https://fe-beta1.healthportal.example/wechat/static/search/search.html",
                SystemFunction.getDiseaseSearchUrl());
    }

    @Test
    public void serverUrlOnlyFillsTheChannelPlaceholder() {
        SystemFunction.setDevelopingEnv(true);
        // Even in development the host given by the server is kept, and only ${h5_path} is
        // replaced by the channel.
        assertEquals("https://app.healthportal.example/app/html/project/binzhoushirenmin/a.html?from=galberex",
                SystemFunction.getRuntimeNavigationUrlFromServer(
                        "https://app.healthportal.example/app/html/project/${h5_path}/a.html?from=galberex"));
        // A null server URL gives the empty string rather than an exception.
        assertEquals("", SystemFunction.getRuntimeNavigationUrlFromServer(null));
    }

    @Test
    public void apiAddressesFollowTheEnvironment() {
        // In production, uploads go to a separate apia host, not the api host below.
        assertEquals("https://apia.healthportal.example/common/perform_upload_file", SystemFunction.getUploadFileUrl());
        assertEquals("https://api.healthportal.example/", SystemFunction.getAPIHost());
        assertTrue(SystemFunction.isTgUrl("https://api.healthportal.example/user/info"));
        // isTgUrl accepts only the current environment's API host, so the test host is rejected
        // here and accepted after switching to development.
        assertFalse(SystemFunction.isTgUrl("http://test.healthportal.example/user/info"));

        SystemFunction.setDevelopingEnv(true);
        // In development the API host is plain http on the test host.
        assertEquals("http://test.healthportal.example/common/picturesUpload", SystemFunction.getPrescriptionFileUrl());
        assertEquals("http://test.healthportal.example/", SystemFunction.getAPIHost());
        assertTrue(SystemFunction.isTgUrl("http://test.healthportal.example/user/info"));
    }
}
