/*
 * Stand-in for the patched Gson's JsonObject (a library no registry serves). ApiMOBWS.openDeposit
 * names it only as the payload type of its answer, and nothing reads that payload: Gson builds an
 * empty instance of it.
 */
package com.google.custom.patched.json;

public class JsonObject {
}
