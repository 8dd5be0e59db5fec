package com.incors.swing;

interface PrivateAccess
{
    // token type for the package-visible constructor of SingleVisibleLayout
}
