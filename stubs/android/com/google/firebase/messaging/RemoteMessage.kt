// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage: a received push message,
// holding its data map.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
