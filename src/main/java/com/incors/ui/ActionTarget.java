/*
 * Empty package-private marker interface; it declares no members.
 */
package com.incors.ui;

interface ActionTarget
{
}
