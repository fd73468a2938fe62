// Stand-in for CWAC MergeAdapter; the app only uses it as a field type.
package com.commonsware.cwac.merge;

public class MergeAdapter {
}
