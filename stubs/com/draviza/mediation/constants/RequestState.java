// Stand-in for the DraviZa (ConsoliAds) mediation SDK, not served here: the load state of an adapter.
package com.draviza.mediation.constants;

public enum RequestState { Idle, Requested, Completed, Failed }
