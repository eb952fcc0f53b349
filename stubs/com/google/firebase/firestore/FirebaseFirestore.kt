// Stand-in for the Firestore SDK's entry object (its context, database id and persistence key).
package com.google.firebase.firestore

import android.content.Context

class FirebaseFirestore(val context: Context, val databaseId: String, val persistenceKey: String)
