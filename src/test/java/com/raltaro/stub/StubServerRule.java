package com.raltaro.stub;

import com.talrinex.common.Config;

import org.junit.rules.ExternalResource;

/** Runs a StubServer on a free port around each test and points Config's server URLs at it. */
public class StubServerRule extends ExternalResource {

    private StubServer mServer;

    @Override
    protected void before() throws Throwable {
        mServer = new StubServer(0);
        Config.sApiUrl = mServer.url();
        Config.FUWU = mServer.url() + "policy/service.html";
        Config.YINSI = mServer.url() + "policy/privacy.html";
    }

    @Override
    protected void after() {
        mServer.stop();
    }

    public StubServer server() {
        return mServer;
    }
}
