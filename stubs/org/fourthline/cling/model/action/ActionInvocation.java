/*
 * Stand-in for Cling's ActionInvocation (the UPnP library is not served): one SOAP action sent to a service,
 * with its input arguments and, once answered, the renderer's output arguments or its error.
 */
package org.fourthline.cling.model.action;

import org.fourthline.cling.model.meta.Service;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionInvocation<S extends Service> {
    private final S service;
    private final String actionName;
    private final Map<String, String> input = new LinkedHashMap<>();
    private final Map<String, String> output = new LinkedHashMap<>();
    private String failure;

    public ActionInvocation(S service, String actionName) {
        this.service = service;
        this.actionName = actionName;
    }

    public S getService() {
        return service;
    }

    public String getActionName() {
        return actionName;
    }

    public ActionInvocation<S> setInput(String name, Object value) {
        input.put(name, String.valueOf(value));
        return this;
    }

    public Map<String, String> getInput() {
        return input;
    }

    public Map<String, String> getOutput() {
        return output;
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "(ActionInvocation) " + actionName + " " + input + (failure != null ? " failed: " + failure : " -> " + output);
    }
}
