package com.veltavo.luna.templateengine

/** A factory of a page's own view (such as a schedule page), registered with the template engine. */
interface PageFactory
