/*
 * Callback contract with a no-argument method, a String method and an Integer method.
 */
package com.qualavel.paleralabs.pushapp.PLFunctions.PLUtils;

public interface MyCallback 
{
    void callbackCall();
    void callbackCallString(String result);
    void callbackCallInt(Integer result);
}
