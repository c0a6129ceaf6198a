/*
 * Holds one operator of the operators reply as plain strings, read and written through one get and
 * set pair per field.
 */
package com.lorsaren.model;

/**
 * An operator of the operators reply.
 */
public class ClickOperatorBean {
    /**
     * Every field is public as well as behind its accessors, so code can bypass the setters, and
     * neither path checks any value.
     */
    public String providercode;
    public String providername;
    public String providericon;
    public String providersmscode;
    /**
     * This is a string, not a boolean: the value is kept as the reply sends it, so callers must
     * compare it as text.
     */
    public String isenabled;
    public String providertype;

    public String getProvidercode() {
        return providercode;
    }

    public void setProvidercode(String providercode) {
        this.providercode = providercode;
    }

    public String getProvidername() {
        return providername;
    }

    public void setProvidername(String providername) {
        this.providername = providername;
    }

    public String getProvidericon() {
        return providericon;
    }

    public void setProvidericon(String providericon) {
        this.providericon = providericon;
    }

    public String getProvidersmscode() {
        return providersmscode;
    }

    public void setProvidersmscode(String providersmscode) {
        this.providersmscode = providersmscode;
    }

    public String getIsenabled() {
        return isenabled;
    }

    public void setIsenabled(String isenabled) {
        this.isenabled = isenabled;
    }

    public String getProvidertype() {
        return providertype;
    }

    public void setProvidertype(String providertype) {
        this.providertype = providertype;
    }
}
