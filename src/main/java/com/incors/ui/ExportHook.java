package com.incors.ui;

interface ExportHook {
}
