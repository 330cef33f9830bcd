package com.google.android.gms.common.api.internal

/**
 * The files that name S_2 from com.google.android.gms.common.api.internal (such as LocationClient) get com.google.android.gms.common.api.GoogleApiClient.
 */
typealias S_2 = com.google.android.gms.common.api.GoogleApiClient
