/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.norrodex.shineway.vo

class VersionExternalSyntheticBackport0
