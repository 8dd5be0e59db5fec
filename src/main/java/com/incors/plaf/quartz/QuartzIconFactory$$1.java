package com.incors.plaf.quartz;

interface QuartzIconFactory$$1 {
}
