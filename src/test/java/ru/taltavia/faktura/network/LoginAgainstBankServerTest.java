/*
 * Logs in through RequestService.syncCall against BankServer, a local server loaded from a data
 * file. It checks that the app's Session singleton takes the session id and keeps it across later
 * calls. startServer runs before each test: it starts the server on a free port, points Request at
 * it through a system property, and gets the Session instance before any request. Requests go
 * through the nested Call type, which adds the service path and returns the checked envelope's
 * object as text.
 */
package ru.taltavia.faktura.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.taltavia.faktura.multibank.api.datadroid.handler.ErrorHandler;
import ru.taltavia.faktura.multibank.datamanager.Session;
import ru.taltavia.faktura.network.exception.CustomRequestException;
import ru.taltavia.faktura.network.exception.DataException;
import ru.taltavia.faktura.network.request.Request;
import ru.taltavia.faktura.network.service.RequestService;
import ru.taltavia.faktura.stub.bankserver.BankServer;

/**
 * Login through the request layer against the bank-server stand-in on this machine; the app's
 * Session keeps the cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginAgainstBankServerTest {
    private BankServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port. The data file is found under the root system property, which
        // defaults to two levels up from the working directory.
        server = BankServer.start(0, Paths.get(System.getProperty("root", "../.."), "stubs/bank-server/bank-data.txt"));
        System.setProperty(Request.SERVER_URL_PROPERTY, server.getUrl());
        // Gets the Session singleton before the first request; the test reads the session id from
        // it after login.
        Session.getInstance();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(Request.SERVER_URL_PROPERTY);
    }

    @Test
    public void rightPasswordOpensSessionWrongOneIsRefused() throws Exception {
        Bundle login = RequestService.syncCall(new Call("json/login").appendParameter("login", "demo")
                .appendParameter("password", "demo123"));
        // The login answer's object is checked as raw JSON text for the user's first name.
        assertTrue(login.getString("object").contains("\"firstName\":\"Ivan\""));
        String session = Session.getSessionId();
        assertNotNull(session);

        // Sent after the login with no credentials of its own.
        Bundle finances = RequestService.syncCall(new Call("json/getMyFinancesPage"));
        assertTrue(finances.getString("object").contains("40817810000000000001"));

        try {
            RequestService.syncCall(new Call("json/login").appendParameter("login", "demo")
                    .appendParameter("password", "wrong"));
            fail("a wrong password must be refused");
        } catch (CustomRequestException e) {
            // The envelope check turns error code 2 and the server's message into a
            // CustomRequestException.
            assertEquals(2, e.getErrorCode());
            assertEquals("Неверный логин или пароль", e.getMessage());
        }
        // The refused login leaves the session id from the first login unchanged in Session.
        assertEquals(session, Session.getSessionId());
    }

    /** A call to the stand-in's service path, read through the app's envelope check. */
    private static final class Call extends Request {
        /**
         * Takes the path relative to the service path, such as json/login.
         */
        Call(String path) {
            super(path);
        }

        /**
         * Adds mobws/1.0/ after the base URL, so json/login is sent to the server's
         * mobws/1.0/json/login.
         */
        @Override
        protected String getServiceUrl() {
            return super.getServiceUrl() + "mobws/1.0/";
        }

        @Override
        public Bundle parse(String response) throws CustomRequestException, DataException {
            Bundle result = new Bundle();
            result.putString("object", ErrorHandler.processErrors(response).toString());
            return result;
        }
    }
}
